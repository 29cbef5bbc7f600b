/*
 * Lists the entries that DbHelper.getFavorites returns. When the list is empty it shows an
 * empty-state text. Tapping a row opens a detail screen for that entry, and which screen depends
 * on the entry's favourite flag. The list loads once in onCreate after the ad and the toolbar.
 */
package com.sc.englishtotamilhindidictionary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.a.WordListAdapter;
import com.sc.englishtotamilhindidictionary.database.DbHelper;
import com.sc.englishtotamilhindidictionary.model.DictionaryEntry;
import com.sc.englishtotamilhindidictionary.d.AdHelper;
import com.sc.englishtotamilhindidictionary.d.AppActions;

import java.util.List;

public class DualTamHinFavouritListActivity extends AppCompatActivity {

    ListView favList;
    TextView emptyText;
    Toolbar toolbar;


    private void loadFavourites() {
        DbHelper dbHelper = new DbHelper(this.getApplicationContext());
        // With an empty result only the empty text is shown and no adapter is set, so the click
        // listener below never fires.
        List<DictionaryEntry> favorites = dbHelper.getFavorites();
        if (favorites.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            // Uses the application context, not the activity, for the adapter.
            WordListAdapter adapter = new WordListAdapter(favorites, this.getApplicationContext());
            favList.setAdapter(adapter);
        }

        favList.setTextFilterEnabled(true);
        favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DictionaryEntry selectedItem = (DictionaryEntry) parent.getItemAtPosition(position);
                // A null favourite throws NullPointerException here. "1" opens the offline detail
                // screen, and any other value opens DualTamHinOnlineDetailActivity.
                boolean showFavButton = selectedItem.favorite.equals("1");

                if(showFavButton){
                    // Only the "word" extra is sent. The detail screen's "worddemo" is therefore
                    // null, and its database lookup searches for the string "null".
                    startActivity(new Intent(DualTamHinFavouritListActivity.this,DualTamHinDetailActivity.class).putExtra("word",selectedItem));
                }else{
                    startActivity(new Intent(DualTamHinFavouritListActivity.this,DualTamHinOnlineDetailActivity.class).putExtra("word",selectedItem));
                }

            }
        });

    }

    private void setupToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The built-in title is cleared because the layout's toolbar_title shows "Favourite List".
        this.getSupportActionBar().setTitle("");

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Favourite List");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favourit_list);

        favList = findViewById(R.id.favlist);
        emptyText = findViewById(R.id.notext);

        FrameLayout flAdsList = findViewById(R.id.fl_adplaceholder);
        new AdHelper(this).loadAd(flAdsList);
        setupToolbar();
        // Loads only in onCreate, and onResume adds nothing. An entry unfavourited on the detail
        // screen stays in this list until the activity is recreated.
        loadFavourites();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppActions menuActions = new AppActions(this);

        int id = item.getItemId();

        switch (id) {
            case R.id.EntApp:
                menuActions.showEntertainmentApps();
                return true;
            case R.id.EduApp:
                menuActions.showEducationApps();
                return true;
            case R.id.rate:
                menuActions.rateApp();
                return true;
            case R.id.share:
                menuActions.shareApp();
                return true;
            // The toolbar home button goes back, the same as the navigation click listener.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
