package com.mirorix.appsend.screen.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import app.common.ThemeHelper;
import com.mirorix.appsend.R;

import app.itemlist.ItemListPresenterImpl;
import app.itemlist.ViewState;
import app.itemlist.ViewStateFactory;

/**
 * Search: a search field above the app list (ViewState) of the text last submitted (all apps at
 * first).
 */
public final class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ((SearchView) findViewById(R.id.search_field)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                show(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });
        if (savedInstanceState == null) {
            show("");
        }
    }

    private void show(String query) {
        ViewState list = ViewStateFactory.create();
        Bundle arguments = new Bundle();
        arguments.putString(ItemListPresenterImpl.KEY_QUERY, query);
        list.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_results, list).commitNow();
    }
}
