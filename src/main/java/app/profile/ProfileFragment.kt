/*
 * Hosts the profile screen. onCreate builds the presenter's dependencies from the arguments and
 * any saved presenter state. onViewCreated gives the presenter its router and a new view over the
 * inflated layout. onDestroyView unbinds the router and tells the presenter to end.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di.PresenterModule
import app.di.ProfileComponent
import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.R

/**
 * The profile screen: a user's (arguments ARG_USER_ID, none for the signed-in user) header,
 * actions, reviews and uploads. Its host is the presenter's router.
 */
class ProfileFragment : Fragment() {

    lateinit var presenter: DataPresenter

    lateinit var adapterPresenter: AdapterPresenter

    lateinit var binder: Binder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        // A missing argument passes as null rather than 0 or false, so a fragment with no user id
        // shows the signed-in user. The saved bundle is null on a first start.
        val module = PresenterModule(
            if (args.containsKey(ARG_USER_ID)) args.getInt(ARG_USER_ID) else null,
            if (args.containsKey(ARG_AUTO)) args.getBoolean(ARG_AUTO) else null,
            savedInstanceState?.getBundle(KEY_PRESENTER)
        )
        ProfileComponent(requireActivity().application as AppSendApplication, module).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must implement ProfileRouter, or this cast throws.
        presenter.setRouter(requireActivity() as DataPresenter.ProfileRouter)
        // Each time the view is created, a new view and adapter are built over the same
        // adapterPresenter and binder.
        presenter.attachView(ProfileViewImpl(view, ItemAdapter(adapterPresenter, binder)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's own state is stored under KEY_PRESENTER and reaches it again through
        // PresenterModule in onCreate.
        outState.putBundle(KEY_PRESENTER, presenter.saveState())
    }

    override fun onDestroyView() {
        presenter.unbindRouter()
        presenter.onDestroy()
        super.onDestroyView()
    }

    companion object {
        const val ARG_USER_ID = "user_id"
        const val ARG_AUTO = "auto"
        private const val KEY_PRESENTER = "presenter"
    }
}
