/*
 * Main screen that hosts the app's sections as fragments chosen from a navigation drawer, with a
 * banner ad below them. onCreate shows SpeakingFragment, wires up the drawer toggle and the
 * navigation listener, creates the RatingDialog and starts loading the banner. Each drawer item
 * either replaces the fragment container and sets the title, or starts a rate or feedback action;
 * the drawer is closed either way. The banner is paused, resumed and destroyed together with the
 * activity.
 */
package com.peldedex.learnjapanese.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.fragment.BookmarkFragment;
import com.peldedex.learnjapanese.fragment.GrammarFragment;
import com.peldedex.learnjapanese.fragment.SettingsFragment;
import com.peldedex.learnjapanese.fragment.SpeakingFragment;
import com.peldedex.learnjapanese.helper.AdManager;
import com.peldedex.learnjapanese.helper.RatingDialog;
import com.peldedex.learnjapanese.util.AppData;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private AdManager adManager;
    private AdRequest adRequest;
    private AdView adView;
    /**
     * Set to true for two seconds after a first back press. A second press within that window
     * exits.
     */
    private boolean exitPending = false;
    /**
     * Created once in onCreate and kept for the rest of the activity's life.
     */
    private RatingDialog ratingDialog = null;

    /**
     * replace swaps out whatever fragment is in the container. No back-stack entry is added, so
     * back presses are handled only by onBackPressed below.
     */
    public void showFragment(FragmentTransaction transaction, Fragment fragment) {
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The nav_drug item opens the speaking section, the same one onCreate shows at start.
        if (itemId == R.id.nav_drug) {
            showFragment(transaction, new SpeakingFragment());
            setTitle(getResources().getString(R.string.speaking));
        } else if (itemId == R.id.nav_bookmark) {
            showFragment(transaction, new BookmarkFragment());
            setTitle(getResources().getString(R.string.bookmarks));
        } else if (itemId == R.id.nav_grammar) {
            showFragment(transaction, new GrammarFragment());
            setTitle(getResources().getString(R.string.grammar));
        } else if (itemId == R.id.nav_setting) {
            showFragment(transaction, new SettingsFragment());
            setTitle(getResources().getString(R.string.action_settings));
        } else if (itemId == R.id.drawer_rate_us) {
            AppData.rateApp(this);
            Toast.makeText(this, getResources().getString(R.string.thank_for_your_review), Toast.LENGTH_SHORT).show();
        } else if (itemId == R.id.drawer_feedback) {
            AppData.sendFeedback(this);
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    public void showRatingDialog() {
        this.ratingDialog.show(2, new RatingDialog.OnRatingListener() {
            @Override
            public void onPositiveClick() {
                // Accepting sets isFirstRunExit to false. From then on, back presses skip this
                // dialog and use the double-press exit.
                MainActivity.this.getSharedPreferences("PrefsAppExit", MODE_PRIVATE).edit().putBoolean("isFirstRunExit", false).apply();
                AppData.rateApp(MainActivity.this);
                if (MainActivity.this.ratingDialog != null) {
                    MainActivity.this.ratingDialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick() {
                if (MainActivity.this.ratingDialog != null) {
                    MainActivity.this.ratingDialog.dismiss();
                }
                // Declining closes the dialog and finishes the activity but leaves the flag set,
                // so the dialog appears again on the next exit attempt.
                MainActivity.this.finish();
            }
        }, getResources().getString(R.string.rating_confirmation));
    }

    public void setupAdView() {
        this.adView = findViewById(R.id.adView_mainActivity);
        this.adRequest = new AdRequest.Builder().build();
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad frame is made visible only once an ad has loaded, and it slides in from
                // the bottom.
                FrameLayout frameLayout = MainActivity.this.findViewById(R.id.frame_adview);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.startAnimation(AnimationUtils.makeInChildBottomAnimation(MainActivity.this.adView.getContext()));
            }
        });
        if (this.adView != null) {
            this.adView.loadAd(this.adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in priority order: an open drawer is closed first. Next, the
        // rating dialog is shown while the preference flag is still true. Last, the double-press
        // exit applies.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (getSharedPreferences("PrefsAppExit", MODE_PRIVATE).getBoolean("isFirstRunExit", true)) {
            showRatingDialog();
        } else if (this.exitPending) {
            super.onBackPressed();
        } else {
            this.exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // After 2000 ms the pending state is cleared, so a second press that comes later
            // starts the toast cycle over.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.speaking));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new SpeakingFragment());
        transaction.commit();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list shows the menu icons in their own colours instead of a theme tint.
        navigationView.setItemIconTintList(null);
        if (this.ratingDialog == null) {
            this.ratingDialog = new RatingDialog(this);
        }
        setupAdView();
        this.adManager = AdManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, so the ad view is released while the
        // activity still exists.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
