/*
 * Produces a MessageFormatter from two DateFormat instances and a ResourceProvider via
 * ChatModule.provideFormatter. Each get() pulls a value from all three providers and passes them,
 * in the order short date, long date, storage, to the static provideFormatter. That method rejects
 * a null result from the module with a NullPointerException.
 */
package app.chat.inject;

import app.data.MessageFormatter;
import app.data.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import java.text.DateFormat;

public final class ChatFormatterFactory implements Factory<MessageFormatter> {

    private final ChatModule module;

    /**
     * Both date providers have the type DateFormat, so only their position in the constructor and
     * in provideFormatter keeps them apart. Swapping the arguments would still compile and would
     * silently exchange the two formats.
     */
    private final Provider<DateFormat> shortDateProvider;
    private final Provider<DateFormat> longDateProvider;

    private final Provider<ResourceProvider> storageProvider;

    public ChatFormatterFactory(
            ChatModule module,
            Provider<DateFormat> shortDateProvider,
            Provider<DateFormat> longDateProvider,
            Provider<ResourceProvider> storageProvider
    ) {
        this.module = module;
        this.shortDateProvider = shortDateProvider;
        this.longDateProvider = longDateProvider;
        this.storageProvider = storageProvider;
    }

    public static ChatFormatterFactory create(
            ChatModule module,
            Provider<DateFormat> shortDateProvider,
            Provider<DateFormat> longDateProvider,
            Provider<ResourceProvider> storageProvider
    ) {
        return new ChatFormatterFactory(module, shortDateProvider, longDateProvider, storageProvider);
    }

    public static MessageFormatter provideFormatter(
            ChatModule instance,
            DateFormat shortDate,
            DateFormat longDate,
            ResourceProvider storage
    ) {
        return Preconditions.checkNotNull(instance.provideFormatter(shortDate, longDate, storage));
    }

    @Override
    public MessageFormatter get() {
        // The three provider values are resolved left to right before the module method runs.
        return provideFormatter(
                module,
                shortDateProvider.get(),
                longDateProvider.get(),
                storageProvider.get()
        );
    }
}
