/*
 * View contract for an installed-package list: the observe methods emit clicks paired with an
 * Integer, plus search, filter, sort and refresh events. The void methods switch the progress,
 * empty and error states and show items or messages, and isSearchVisible is read synchronously.
 */
package app.screen.installed;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Pair;
import kotlin.Unit;

import installedlist.InstalledItem;

public interface InstalledView {

    Observable<Pair<Integer, InstalledItem>> observeItemClicks();

    Observable<Unit> observeSearchClear();

    Observable<String> observeSearchQuery();

    Observable<String> observeFilterQuery();

    boolean isSearchVisible();

    void showError();

    void showProgress();

    void hideProgress();

    void setSearchText(String text);

    void showEmpty();

    void hideEmpty();

    void clearSearch();

    Observable<Unit> observeSort();

    Observable<Unit> observeRefresh();

    void openFilter();

    void showItem(InstalledItem item);

    void showMessage(String message);
}
