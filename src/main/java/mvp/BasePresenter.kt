package mvp

/**
 * What every screen presenter is; it adds no members of its own.
 */
interface BasePresenter
