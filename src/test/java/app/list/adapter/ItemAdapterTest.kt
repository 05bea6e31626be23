/*
 * Wires ItemAdapter, AdapterPresenterImpl and a Binder of two delegates to check how list items
 * reach view holders. Each Delegate accepts one item class, creates a Holder from the platform
 * simple_list_item_1 layout, and binds by showing position:text. The same Binder is passed to both
 * the presenter and the adapter, so items, view types and binding stay in step. Holder logs the
 * texts it shows and counts clearCallbacks, so tests can see binding and recycling.
 */
package app.list.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.list.ItemList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemAdapterTest {

    data class Text(override val id: Long, val text: String) : ListItem
    data class Number(override val id: Long, val value: Int) : ListItem

    interface TextView_ : ItemView { fun show(text: String) }

    class Holder(view: View) : BaseViewHolder(view), TextView_ {
        val shown = mutableListOf<String>()
        var cleared = 0
        override fun show(text: String) { shown += text }
        override fun clearCallbacks() { cleared++ }
    }

    class Delegate<I : ListItem>(
        private val type: Class<I>,
        private val format: (I) -> String
    ) : ItemDelegate<TextView_, I> {
        override val presenter = object : ItemPresenter<TextView_, I> {
            override fun bind(view: TextView_, item: I, position: Int) = view.show("$position:${format(item)}")
        }
        override val viewHolderFactory = ViewHolderFactory.Creator(android.R.layout.simple_list_item_1) { _, view -> Holder(view) }
        override fun accepts(item: ListItem) = type.isInstance(item)
    }

    /**
     * View types follow the order of registration: Text is type 0 and Number is type 1.
     */
    private val binder = Binder.Builder()
        .add(Delegate(Text::class.java) { it.text })
        .add(Delegate(Number::class.java) { "#${it.value}" })
        .build()
    private val presenter = AdapterPresenterImpl(binder, binder)
    private val adapter = ItemAdapter(presenter, binder)
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun eachItemGetsItsDelegatesViewTypeIdAndPresenter() {
        presenter.setItems(ItemList(listOf(Text(7, "a"), Number(9, 3), Text(11, "b"))))

        assertEquals(3, adapter.itemCount)
        // Mixed items map to their delegate's type, and item ids come from each item's own id, not
        // from its position.
        assertEquals(listOf(0, 1, 0), (0..2).map { adapter.getItemViewType(it) })
        assertEquals(listOf(7L, 9L, 11L), (0..2).map { adapter.getItemId(it) })

        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) as Holder
        assertTrue(holder.itemView is TextView)
        // The holder made for type 1 is bound at position 1, then at position 2, and shows 1:#3,
        // then 2:b, so the item at the position decides the binding, not the type the holder was
        // made for.
        adapter.onBindViewHolder(holder, 1)
        adapter.onBindViewHolder(holder, 2)
        assertEquals(listOf("1:#3", "2:b"), holder.shown)
    }

    @Test
    fun newItemsRebindAndRecyclingClearsCallbacks() {
        presenter.setItems(ItemList(listOf(Text(1, "old"))))
        val holder = adapter.onCreateViewHolder(parent, 0) as Holder
        adapter.onBindViewHolder(holder, 0)

        // After the items are replaced, binding the same holder again shows the new text, and
        // recycling it calls clearCallbacks exactly once.
        presenter.setItems(ItemList(listOf(Text(2, "new"))))
        adapter.onBindViewHolder(holder, 0)
        adapter.onViewRecycled(holder)

        assertEquals(listOf("0:old", "0:new"), holder.shown)
        assertEquals(2L, adapter.getItemId(0))
        assertEquals(1, holder.cleared)
    }

    @Test(expected = IllegalStateException::class)
    fun anItemNoDelegateAcceptsIsRefused() {
        // An item that no delegate accepts makes getItemViewType throw IllegalStateException.
        presenter.setItems(ItemList(listOf(object : ListItem { override val id = 1L })))
        adapter.getItemViewType(0)
    }
}
