/*
 * Hosts the signed-in shipper's main screen: a toolbar, a navigation drawer whose entries call
 * setFragment with an index, and a container whose fragment is replaced for each index. position
 * remembers the last index, so Back returns to the dashboard (0) before offering to exit. A
 * broadcast receiver and onResume refresh the notification badge from the stored message count,
 * and onResume also fills the drawer header from the stored user. The stored language is applied
 * before the layout is inflated, and sendData restarts the activity so that this step runs again.
 */
package com.lorvotix.shipper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.fragment.AboutUS;
import com.lorvotix.shipper.fragment.AddUser;
import com.lorvotix.shipper.fragment.ChooseLanguage;
import com.lorvotix.shipper.fragment.Dashboard;
import com.lorvotix.shipper.fragment.DisplayUser;
import com.lorvotix.shipper.fragment.InboxAlertsFragment;
import com.lorvotix.shipper.fragment.Invoice;
import com.lorvotix.shipper.fragment.PrivacyPolicy;
import com.lorvotix.shipper.fragment.Reports;
import com.lorvotix.shipper.fragment.Support;
import com.lorvotix.shipper.fragment.TermsOfService;
import com.lorvotix.shipper.model.User;
import com.lorvotix.shipper.utils.CircleImageView;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.SendData;

import java.util.Locale;

public class MainActivity extends BaseActivity implements SendData {

     /**
      * Badge and drawer-header views; cartBadge stays null until the options menu is created.
      */
     TextView cartBadge,userName,companyName;
     CircleImageView profilePic;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Index of the fragment last requested through setFragment; onBackPressed reads it.
     */
    private int position=0;

    int msgCount=0;

    /**
     * Taken from the launching intent's "type" extra; when true, the alerts inbox is opened after
     * the dashboard.
     */
    boolean openedFromNotification=false;

    private String TAG="invoice payment";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the stored language to the app resources, so the drawer and the fragments
        // created afterwards look up strings in that locale.
        applyLanguage();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);

        companyName = drawer.findViewById(R.id.company);
        userName= drawer.findViewById(R.id.user);
        profilePic = drawer.findViewById(R.id.pic);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        try {
            // The extra defaults to false when it is absent.
            openedFromNotification = getIntent().getBooleanExtra("type", false);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The dashboard is always committed first; when opened from a notification the inbox
        // replaces it, leaving position at 9 so that Back returns to the dashboard.
        setFragment(0);

        // Broadcasts with the action "notify" refresh the badge for as long as the activity
        // exists; the matching unregister is in onDestroy.
        registerReceiver(badgeReceiver, new IntentFilter("notify"));

        if(openedFromNotification){
            setFragment(9);
        }

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(badgeReceiver);
        super.onDestroy();
    }

    BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // Before the menu exists cartBadge is null, and the call only reads the stored
                // count.
                setupBadge();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    void applyLanguage(){
        try{
            Resources res =getResources();
            DisplayMetrics displayMetrics = res.getDisplayMetrics();
            Configuration configuration = res.getConfiguration();
            // A missing language preference falls back to "en".
            String s=PrefUtils.getString("lang","en");
            configuration.setLocale(new Locale(s));
            res.updateConfiguration(configuration,displayMetrics);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        cartBadge = actionView.findViewById(R.id.cart_badge);
        setupBadge();
        // A custom action view takes the clicks itself, so they are forwarded here to open the
        // inbox as a normal item click would.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            setFragment(9);
        }
        // Every item is reported as handled, whatever its id.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; from any other fragment it goes to the dashboard, and
        // only from the dashboard does it ask to exit.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            if (position == 0)
                alert();
            else{
                setFragment(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constant.hideSoftKeyboard(this);
        // The stored user is read on each resume, so profile changes made in other screens show
        // when returning.
        User user = PrefUtils.getUser();
        setupBadge();
        try {
            if(user.getProfilepic()!=null) {
                // The picture is stored as Base64 text; a decoding error falls back to the default
                // icon through the catch.
                byte[] decodedString = Base64.decode(user.getProfilepic(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                profilePic.setImageBitmap(decodedByte);
            }else
            profilePic.setImageDrawable(getResources().getDrawable(R.drawable.ic_user));
        }catch (Exception e){
            e.printStackTrace();
            profilePic.setImageDrawable(getResources().getDrawable(R.drawable.ic_user));
        }
        String name = user.getFirstname()+" "+user.getLastname();
        companyName.setText(user.getCompany().toUpperCase());
        userName.setText(name.toUpperCase());
    }

    private void setupBadge() {
        msgCount = PrefUtils.getInt("msg_count",0);
        if (cartBadge != null) {
            if (msgCount == 0) {
                if (cartBadge.getVisibility() != View.GONE) {
                    cartBadge.setVisibility(View.GONE);
                }
            } else {
                // Counts above 99 show as 99, so 150 messages display "99"; a zero count hides the
                // badge instead.
                cartBadge.setText(String.valueOf(Math.min(msgCount, 99)));
                if (cartBadge.getVisibility() != View.VISIBLE) {
                    cartBadge.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @OnClick(R.id.console)
    void openconsole()
    {
        setFragment(0);
    }

    @OnClick(R.id.add_user)
    void adduser()
    {
        setFragment(1);
    }

    @OnClick(R.id.support)
    void opensupport()
    {
        setFragment(4);
    }

    @OnClick(R.id.aboutus)
    void openaboutus()
    {
        setFragment(5);
    }

    @OnClick(R.id.invoice)
    void openinvoice()
    {
        setFragment(6);
    }

    @OnClick(R.id.terms)
    void terms()
    {
        setFragment(7);
    }

    @OnClick(R.id.privacy)
    void privacy()
    {
        setFragment(8);
    }

    @OnClick(R.id.profile)
    void profile()
    {
        closeDrawer();
        startActivity(new Intent(getApplicationContext(), Profile.class));
    }

    @OnClick(R.id.update_company)
    void update_company()
    {
        startActivity(new Intent(this, UpdateCompany.class));
    }

    @OnClick(R.id.logout)
    void logout() {
        // Clearing the stored user and finishing every activity in the task means the splash
        // screen starts with no signed-in user.
        PrefUtils.setString("user",null);
        finishAffinity();
        startActivity(new Intent(getApplicationContext(), Splashscreen.class));
    }


    @OnClick(R.id.reports)
    void reports()
    {
        setFragment(3);
    }

    @OnClick(R.id.display_user)
    void displayuser()
    {
        setFragment(2);
    }

    @OnClick(R.id.language)
    void language() {
        setFragment(10);
    }

    private void setFragment(int n) {
        // The logo icon is cleared on every switch; only setTitleDashboard puts it back.
        getSupportActionBar().setIcon(null);
        closeDrawer();
        position = n;
        Fragment fragment = null;
        // Indices 0 to 10 map to the drawer entries and the inbox; any other index returns without
        // replacing the fragment.
        switch (n) {
            case 0:
                // the bundle is built but never attached to the fragment
                Bundle bundle = new Bundle();
                bundle.putBoolean("notification",openedFromNotification);
                fragment = new Dashboard();
                break;

            case 1:
                fragment = new AddUser();
                break;

            case 2:
                fragment = new DisplayUser();
                break;

            case 3:
                fragment = new Reports();
                break;

            case 4:
                fragment = new Support();
                break;

            case 5:
                fragment = new AboutUS();
                break;

            case 6:
                fragment = new Invoice();
                break;

            case 7:
                fragment = new TermsOfService();
                break;

            case 8:
                fragment = new PrivacyPolicy();
                break;

            case 9:
                fragment = new InboxAlertsFragment();
                break;

            case 10:
                fragment = new ChooseLanguage();
                break;

            default:
                return;
        }
        startFragment(fragment);
    }

    private void closeDrawer() {
        // Closes whichever side is open, checking the start side first.
        if (drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.START);
        else if (drawer.isDrawerOpen(Gravity.END))
            drawer.closeDrawer(Gravity.END);
    }

    public void setTitleDashboard(String s) {
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setIcon(R.drawable.lorvotix_logos);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void alert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do you want to exit ?");
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Only YES finishes the activity; NO just dismisses the dialog.
                finish();
            }
        });alert.show();
    }

    private void startFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        // Fragments are replaced without being added to the back stack, so Back is handled
        // entirely by onBackPressed.
        ft.replace(R.id.containerMain, fragment);
        ft.commit();
    }

    @Override
    public void sendData(boolean isRefresh) {
        // Finishing and starting a new instance runs onCreate again, which re-applies the stored
        // language and loads the dashboard; the inbox is not reopened because the new intent has
        // no "type" extra.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
