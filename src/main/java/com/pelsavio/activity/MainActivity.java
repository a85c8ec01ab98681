/*
 * Hosts the main screen: a fragment container that starts on Home, a side drawer of eight rows,
 * and a notifications button. onCreate sets up storage and the dialogs, fills drawerdatalist,
 * starts two AddShow requests and binds the list to a RecyclerView. Drawer rows either replace the
 * container's fragment, start another activity, open a web link or log the user out. The ad
 * request stores banner, full-screen and video ad IDs, and MyNetworkActivity and
 * NotificationActivity read the banner one. The drawer's open state is tracked by the toggle's
 * callbacks and read by the menu button.
 */
package com.pelsavio.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsavio.R;
import com.pelsavio.databinding.MainBinding;
import com.pelsavio.databinding.NavHeaderMainBinding;
import com.pelsavio.databinding.RowNavDrawerBinding;
import com.pelsavio.fragment.HomeFragment;
import com.pelsavio.fragment.InviteFragment;
import com.pelsavio.fragment.WalletFragment;
import com.pelsavio.pojo.DrawerDataContainer;
import com.pelsavio.util.Constant;
import com.pelsavio.util.CustomLoader;
import com.pelsavio.util.StoreUserData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    MainBinding mainBinding;
    private DrawerAdapter drawerAdapter;
    ActionBarDrawerToggle toggle;
    /**
     * A row's adapter position is its index in this list and matches the cases in openFragment, so
     * index 0 is a placeholder under the header row.
     */
    private ArrayList<DrawerDataContainer> drawerdatalist= new ArrayList<>();
    /**
     * Set only by the toggle's onDrawerOpened and onDrawerClosed callbacks, and starts false to
     * match a closed drawer.
     */
    private boolean isDrawerOpen;
    CustomLoader customLoader;
    /**
     * Shared by getAdId and callAdsAPI as the request parameters. callAdsAPI clears it and nothing
     * shown adds entries, so both requests send it empty.
     */
    HashMap<String,String> map=new HashMap<>();
    ProgressDialog progressDialog;
    StoreUserData storeUserData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Must be created before the drawer adapter binds, because the header row reads the user's
        // name and email from it.
        storeUserData= new StoreUserData(this);
        customLoader = new CustomLoader(this, false);
        // Set each time this screen is created. The Logout row clears the stored data.
        storeUserData.setBoolean("is_loged_in",true);
        // Must exist before callAdsAPI calls show on it.
        progressDialog= new ProgressDialog(this);
        // Home is shown first. This replace adds no back-stack entry, so Back leaves the activity
        // instead of returning to an empty container. A recreated activity keeps its restored
        // screen.
        if (savedInstanceState == null) {
            openFragmentOnDrawerItemClick(new HomeFragment());
        }
        // setDrawerView must run before prepareNavigationView, because the adapter keeps a
        // reference to drawerdatalist. setDrawerView appends, so a second call would duplicate all
        // eight entries.
        setDrawerView();
        callAdsAPI();
        prepareNavigationView();

        // The drawer opens and closes from this custom button, because prepareNavigationView
        // disables the toggle's own indicator.
        mainBinding.imgMenuDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDrawerOpen) {
                    mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mainBinding.drawerLayout.openDrawer(Gravity.LEFT);
                }

            }
        });
        mainBinding.notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,NotificationActivity.class));
            }
        });
        getAdId();
    }
    /**
     * Runs after callAdsAPI, so it sends the map that callAdsAPI just cleared. On success the
     * loaded string is kept as-is in the static Constant.API_AD_ID. On failure the message is
     * shown in an error dialog.
     */
    private void getAdId() {
        new AddShow().handleCall(MainActivity.this, 10007,map,new ErrorListner() {
            @Override
            public void onLoaded(String jsonData) {
                Constant.API_AD_ID=jsonData;
            }

            @Override
            public void onFailed(String message) {
                CustomLoader.showErrorDialog(MainActivity.this, message);
            }
        });
    }

    /**
     * Replaces whatever fragment is in frameContainer, tagged by class name, without adding a
     * back-stack entry.
     */
    private void openFragmentOnDrawerItemClick(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frameContainer,fragment,fragment.getClass().getName());
        ft.commit();
    }

    /**
     * Builds the eight drawer entries in display order. The first entry only fills position 0,
     * where the adapter shows the header layout instead.
     */
    private void setDrawerView() {
        DrawerDataContainer drawerHeader = new DrawerDataContainer("Home",R.drawable.home_icon);
        DrawerDataContainer item1 = new DrawerDataContainer("Home",R.drawable.home_icon);
        DrawerDataContainer item2 = new DrawerDataContainer("Wallet",R.drawable.wallet_icon);
        DrawerDataContainer item3 = new DrawerDataContainer("My network",R.drawable.network_icon);
        DrawerDataContainer item4 = new DrawerDataContainer("Invite friends",R.drawable.invite_icon);
        DrawerDataContainer item5 = new DrawerDataContainer("How It Works",R.drawable.how_it_work);
        DrawerDataContainer item6 = new DrawerDataContainer("Rate us",R.drawable.rate_icon);
        DrawerDataContainer item7 = new DrawerDataContainer("Logout",R.drawable.lgout_icon);
        drawerdatalist.add(drawerHeader);  // adding a header to the list
        drawerdatalist.add(item1);
        drawerdatalist.add(item2);
        drawerdatalist.add(item3);
        drawerdatalist.add(item4);
        drawerdatalist.add(item5);
        drawerdatalist.add(item6);
        drawerdatalist.add(item7);
    }

    private void prepareNavigationView() {

        // The open and closed callbacks keep isDrawerOpen in step with the drawer, so the menu
        // button picks the matching action.
        toggle = new ActionBarDrawerToggle(this, mainBinding.drawerLayout, R.string.open_drawer, R.string.close_drawer) {

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                isDrawerOpen = true;
            }

            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                isDrawerOpen = false;
            }
        };
        mainBinding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        toggle.setDrawerIndicatorEnabled(false);
        drawerAdapter = new DrawerAdapter(drawerdatalist);
        mainBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mainBinding.recyclerview.setAdapter(drawerAdapter);
    }

    /**
     * Shows drawerdatalist with a header at position 0 and a normal row at every other position.
     * Clicks are handled in the view holders, which pass their adapter position to openFragment.
     */
    private class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
        ArrayList<DrawerDataContainer> drawerdatalist;
        public DrawerAdapter(ArrayList<DrawerDataContainer> drawerdatalist) {
            this.drawerdatalist = drawerdatalist;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder=null;
            // Type 0 is the header. getItemViewType gives every other position its own nonzero
            // type, and all of those use the row layout.
            if (viewType == 0) {
                View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header_main,parent,false);
                holder = new ViewHeader(v);
            }else {
                View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.row_nav_drawer,parent,false);
                holder=new ViewHolder(v);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The header shows stored user details and ignores drawerdatalist.get(0). Rows bind
            // their own entry.
            if(holder instanceof ViewHeader) {
                ((ViewHeader) holder).bindingHeader.txtDrawerUserName.setText(storeUserData.getString("name"));
                ((ViewHeader) holder).bindingHeader.txtDrawerUserEmail.setText(storeUserData.getString("email"));
            } else {
                ((ViewHolder)holder).bindingItem.setDrawer(drawerdatalist.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return drawerdatalist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with eight entries, position 0 returns 0 and positions 1 to 7 return 1 to
            // 7. A row holder is therefore only reused at its own position, and only 0 versus
            // nonzero matters to onCreateViewHolder.
            if (position == 0) {
                return 0;
            }
            else if (position == drawerdatalist.size()-1) {
                return position;
            }
            else {
                return position;
            }
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rel_drawer_item:
                    mainBinding.drawerLayout.closeDrawers();
                    break;
            }
        }

        /**
         * Maps an adapter position to an action, in the order built by setDrawerView. A position
         * outside 0 to 7, such as -1 from getAdapterPosition during layout, matches no case and
         * does nothing.
         */
        private void openFragment(int adapterPosition) {
            Log.e("adapterPosition",""+adapterPosition);
            switch (adapterPosition){
                case 0:
                    openFragmentOnDrawerItemClick(new HomeFragment());
                    break;
                case 1:
                    openFragmentOnDrawerItemClick(new HomeFragment());
                    break;
                case 2:
                    openFragmentOnDrawerItemClick(new WalletFragment());
                    break;
                case 3:
                    // My network opens a separate activity, so the current fragment stays in place
                    // behind it.
                    startActivity(new Intent(MainActivity.this, MyNetworkActivity.class));
                    break;

                case 4:
                        openFragmentOnDrawerItemClick(new InviteFragment());
                    break;
                case 5:
                    // How It Works and Rate us hand a web URL to whichever app handles
                    // ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/channel/example-channel")));
                    break;
                case 6:
                    // The store link is built from this app's own package name.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    break;
                case 7:
                    // Logout clears stored user data before going to login. finish() removes this
                    // screen so Back does not return to it.
                    storeUserData.clearData();
                    Intent intent= new Intent(MainActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }

        /**
         * Does the same replacement as the activity's method of the same name, which this one
         * hides inside the adapter.
         */
        private void openFragmentOnDrawerItemClick(Fragment fragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frameContainer,fragment,fragment.getClass().getName());
            ft.commit();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            RowNavDrawerBinding bindingItem;
            ViewHolder(View v) {
                super(v);
                bindingItem= DataBindingUtil.bind(v);
                // Only the row container listens for clicks. A click closes the drawer first, then
                // acts on the row's current adapter position.
                bindingItem.relDrawerItem.setOnClickListener(this);
            }
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.rel_drawer_item:
                        mainBinding.drawerLayout.closeDrawers();
                        openFragment(getAdapterPosition());
                        break;
                }
            }
        }

        private class ViewHeader extends RecyclerView.ViewHolder implements View.OnClickListener {
            NavHeaderMainBinding bindingHeader;
            ViewHeader(View v) {
                super(v);
                bindingHeader=DataBindingUtil.bind(v);
                // Tapping the header acts as position 0, which opens Home.
                bindingHeader.relHeaderDrawer.setOnClickListener(this);

            }
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case  R.id.rel_header_drawer:
                        mainBinding.drawerLayout.closeDrawers();
                        openFragment(getAdapterPosition());

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog shown by callAdsAPI is not left attached after the activity
        // is destroyed.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The shared map is cleared, so the request has no parameters. The dialog is dismissed in both
     * callbacks and at onDestroy, and a parse error leaves previously stored ad IDs unchanged.
     * MyNetworkActivity and NotificationActivity read the banner ID stored here.
     */
    public void callAdsAPI() {
        map.clear();
        // Stays visible until either callback dismisses it.
        progressDialog.show();
        new AddShow().handleCall(this, 10011, map, new ErrorListner() {
            @Override
            public void onLoaded(String jsonData) {
                progressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(jsonData);
                    // Every key is read with getString, which throws if the key is missing. Keys
                    // are written in order, so if "video" is absent the banner and full-screen IDs
                    // are already stored when the exception is caught.
                    JSONObject data = json.getJSONObject("data");
                    storeUserData.setString(Constant.BANNER_AD_ID, data.getString("banner"));
                    storeUserData.setString(Constant.FULL_SCREEN_AD, data.getString("fullscreen"));
                    storeUserData.setString(Constant.REWARD_VIDEO_AD_ID, data.getString("video"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                progressDialog.dismiss();

            }
        });
    }
}
