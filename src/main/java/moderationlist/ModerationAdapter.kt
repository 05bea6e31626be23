package moderationlist

import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter

/**
 * The moderation queue's list adapter.
 */
class ModerationAdapter(adapterPresenter: AdapterPresenter, binder: Binder) : ItemAdapter(adapterPresenter, binder)
