/*
 * Turns a layout resource id into a binding object for an inflated view, and turns a root view's
 * layout tag back into a layout id. getDataBinder builds one of thirteen binding classes over the
 * given root, and each of those classes finds its child views in its constructor. getLayoutId
 * knows only the seven header, drawer-row and adapter layouts listed in it. An unknown input gives
 * null or 0, not an error.
 */
package android.databinding;

import android.view.View;

import com.pelsavio.R;
import com.pelsavio.databinding.ActivityNotificationBinding;
import com.pelsavio.databinding.ActivityPlayerListBinding;
import com.pelsavio.databinding.AdapterNotficationBinding;
import com.pelsavio.databinding.AdapterPersonBinding;
import com.pelsavio.databinding.FamousAdapterBinding;
import com.pelsavio.databinding.MainBinding;
import com.pelsavio.databinding.MyNetworkBinding;
import com.pelsavio.databinding.NavHeaderMainBinding;
import com.pelsavio.databinding.RedeemAdapterBinding;
import com.pelsavio.databinding.RedeemBinding;
import com.pelsavio.databinding.RowNavDrawerBinding;
import com.pelsavio.databinding.SignupBinding;
import com.pelsavio.databinding.TransactionAdapterBinding;

/**
 * Maps each bound layout to its binding class, and a bound root's tag to its layout.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each call builds a new binding, so two calls on the same view give two objects that each
     * search the view's children again. A layout id not in this switch falls through to null,
     * which the caller has to check for.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return new MainBinding(component, view);
            case R.layout.nav_header_main:
                return new NavHeaderMainBinding(component, view);
            case R.layout.row_nav_drawer:
                return new RowNavDrawerBinding(component, view);
            case R.layout.activity_my_network:
                return new MyNetworkBinding(component, view);
            case R.layout.activity_notification:
                return new ActivityNotificationBinding(component, view);
            case R.layout.activity_player_list:
                return new ActivityPlayerListBinding(component, view);
            case R.layout.activity_redeem:
                return new RedeemBinding(component, view);
            case R.layout.activity_signup:
                return new SignupBinding(component, view);
            case R.layout.adapter_famous:
                return new FamousAdapterBinding(component, view);
            case R.layout.adapter_notfication:
                return new AdapterNotficationBinding(component, view);
            case R.layout.adapter_person:
                return new AdapterPersonBinding(component, view);
            case R.layout.adapter_redeem:
                return new RedeemAdapterBinding(component, view);
            case R.layout.adapter_transaction:
                return new TransactionAdapterBinding(component, view);
        }
        return null;
    }

    /**
     * A layout inflated into several root views gets no binding here: this returns null for every
     * layout id.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a tag such as "layout/adapter_person_0" to R.layout.adapter_person. Any other tag,
     * including those of the activity layouts, returns 0. The tag must not be null, because a
     * String switch on null throws NullPointerException.
     */
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/nav_header_main_0":
                return R.layout.nav_header_main;
            case "layout/row_nav_drawer_0":
                return R.layout.row_nav_drawer;
            case "layout/adapter_famous_0":
                return R.layout.adapter_famous;
            case "layout/adapter_notfication_0":
                return R.layout.adapter_notfication;
            case "layout/adapter_person_0":
                return R.layout.adapter_person;
            case "layout/adapter_redeem_0":
                return R.layout.adapter_redeem;
            case "layout/adapter_transaction_0":
                return R.layout.adapter_transaction;
        }
        return 0;
    }

    /**
     * Returns null for every id: BindingBase.setVariable accepts no variable ids, so there are no
     * names to give.
     */
    public String convertBrIdToString(int id) {
        return null;
    }
}
