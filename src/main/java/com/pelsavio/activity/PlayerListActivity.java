/*
 * Shows a titled list of named image entries, picked by an integer from the launching intent, with
 * a back arrow and a banner ad. onCreate reads the "position" and "name" extras and builds the
 * list with getTeam. It passes that list to a PlayerAdapter on a vertical LinearLayoutManager. The
 * ad unit id is read from StoreUserData under Constant.BANNER_AD_ID. onResume forwards to the
 * adapter, which onCreate has already created by then.
 */
package com.pelsavio.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.pelsavio.R;
import com.pelsavio.adapter.PlayerAdapter;
import com.pelsavio.databinding.ActivityPlayerListBinding;
import com.pelsavio.pojo.Person;
import com.pelsavio.util.Constant;
import com.pelsavio.util.StoreUserData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PlayerListActivity extends AppCompatActivity {

    /**
     * Generated from activity_player_list; gives typed access to tvTitle, playerList, ivBack and
     * adviewContain.
     */
    ActivityPlayerListBinding binding;
    /**
     * List index from the "position" extra; getTeam turns it into the entries shown.
     */
    int team;
    /**
     * Title text from the "name" extra; null when the launching intent has no such extra.
     */
    String team_name;
    /**
     * Kept as a field so onResume can reach the same adapter that onCreate attached.
     */
    PlayerAdapter playerAdapter;
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_list);

        // The default of 0 means a launch without the extra shows the first list rather than an
        // empty one.
        team = getIntent().getIntExtra("position", 0);
        team_name = getIntent().getStringExtra("name");
        storeUserData = new StoreUserData(this);

        binding.tvTitle.setText(team_name);
        binding.playerList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list once here; nothing in this class swaps it later.
        playerAdapter = new PlayerAdapter(this, getTeam(team));
        binding.playerList.setAdapter(playerAdapter);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The banner is built in code and added to adviewContain after loadAd is called, so the ad
        // fills in whenever the load finishes.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(storeUserData.getString(Constant.BANNER_AD_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        binding.adviewContain.addView(adView);
    }

    /**
     * Maps index 0 to 5 to a fixed list of Person name and drawable pairs, kept in display order.
     * Indices 0 to 3 give seven entries each; 4 and 5 give eight each. Any other value, for
     * example -1 or 6, matches no branch and returns an empty list. The screen then shows only the
     * title and the ad.
     */
    private ArrayList<Person> getTeam(int team) {
        ArrayList<Person> teamList = new ArrayList<>();
        if (team == 0) {
            teamList.add(new Person("Chahal Pahal",R.drawable.bharat_chahal));
            teamList.add(new Person("Jay kanaiya lal ki",R.drawable.bharat_jaykanaiya));
            teamList.add(new Person("Jiji Ma",R.drawable.bharat_jijima));
            teamList.add(new Person("Nimki Mukhiya",R.drawable.bharat_nimki));
            teamList.add(new Person("Om Shanti Om",R.drawable.bharat_omshanti));
            teamList.add(new Person("Kya hal Mr Panchal",R.drawable.bharat_panchal));
            teamList.add(new Person("Sam Dam Dand Bhed",R.drawable.bharat_samdam));
        } else if (team == 1) {
            teamList.add(new Person("Big Boss", R.drawable.colors_bigg_boss));
            teamList.add(new Person("Sasural Simar ka", R.drawable.colors_sasural));
            teamList.add(new Person("Bepanah", R.drawable.colors_bepanah));
            teamList.add(new Person("Shakti Astitva ke ehsaas ki", R.drawable.colors_shakti_astitva_ke_ehsaas_ki));
            teamList.add(new Person("Swabhiman", R.drawable.colors_shvabhiman));
            teamList.add(new Person("Thapki pyar ki", R.drawable.colors_thapki));
            teamList.add(new Person("Udan", R.drawable.colors_udan));
        } else if (team == 2) {
            teamList.add(new Person("YARO ka Tashan", R.drawable.sony_yaro_ka_tashan));
            teamList.add(new Person("Tenali Rama", R.drawable.sony_tenali_rama));
            teamList.add(new Person("Tarak meaheta ka Ulta Chashmah", R.drawable.sony_tarak));
            teamList.add(new Person("Balveer", R.drawable.sony_balveer));
            teamList.add(new Person("Jini or Juju", R.drawable.sony_jinijuju));
            teamList.add(new Person("Krushan Kanaiya", R.drawable.sony_krushan));
            teamList.add(new Person("Sahab biwi or boss", R.drawable.sony_sahab_biwi));
        } else if (team == 3) {
            teamList.add(new Person("Bade Achhe Laagte Ho", R.drawable.s_achelagteho));
            teamList.add(new Person("Behad", R.drawable.s_behad));
            teamList.add(new Person("Ek Duje Ke Vashte", R.drawable.s_ek_dujekeliye));
            teamList.add(new Person("Ek Rishta Saje Darika", R.drawable.s_ek_rishta));
            teamList.add(new Person("Kapil Sharma", R.drawable.s_kapil));
            teamList.add(new Person("Piras", R.drawable.s_piras));
            teamList.add(new Person("Sony Television", R.drawable.s_extra));
        } else if (team == 4) {
            teamList.add(new Person("Chandra Nandini", R.drawable.plus_chandra_nandini));
            teamList.add(new Person("Diya or Bati ham", R.drawable.plus_diya_bati));
            teamList.add(new Person("Namkaran", R.drawable.plus_namkaran));
            teamList.add(new Person("Nisha or uske Cousins", R.drawable.plus_nisha));
            teamList.add(new Person("Sarashvatichandra", R.drawable.plus_sarashvatichandra));
            teamList.add(new Person("Silsila pyar ka", R.drawable.plus_silsila));
            teamList.add(new Person("Suhani", R.drawable.plus_suhani));
            teamList.add(new Person("Tere mere sapne", R.drawable.plus_teremere));
        } else if (team == 5) {
            teamList.add(new Person("Aur Pyar Ho Gaya", R.drawable.zee_aur_pyar));
            teamList.add(new Person("Bandhan", R.drawable.zee_bandhan));
            teamList.add(new Person("Ek tha raja Ek thi rani", R.drawable.zee_ek_tha_raja));
            teamList.add(new Person("Jodha Akbar", R.drawable.zee_jodha));
            teamList.add(new Person("Kundali Bhagya", R.drawable.zee_kundali));
            teamList.add(new Person("Meri Sas Ma", R.drawable.zee_meri_sas_ma));
            teamList.add(new Person("Sapne Suhane", R.drawable.zee_sapne_suhsane));
            teamList.add(new Person("Sarojini", R.drawable.zee_sarojini));
        }
        // A new list is built on every call, so the adapter never shares it with another caller.
        return teamList;
    }

    @Override
    protected void onResume() {
        // Relies on onCreate having assigned playerAdapter, which always happens before onResume.
        playerAdapter.onResume();
        super.onResume();
    }
}
