/*
 * Shows the wallet balance and two paged lists, transactions and redeem history, with tab buttons
 * that switch which list is visible. Each list has its own page counter and an ArrayList handed to
 * its adapter. A load-more request appends a null row and calls the matching API method. That
 * method's answer first removes the row, then appends the parsed items, advances the page, and
 * re-arms the adapter only after a full page. onResume resets both lists and counters and fetches
 * page 1 of each; the balance comes with every transaction page.
 */
package com.pelsavio.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.activity.RedeemActivity;
import com.pelsavio.adapter.RedeemAdapter;
import com.pelsavio.adapter.TransactionAdapter;
import com.pelsavio.pojo.RedeemPojo;
import com.pelsavio.pojo.TransactionPojo;
import com.pelsavio.util.CustomLoader;
import com.pelsavio.util.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The balance, and the transactions and redeem history under two tabs, 30 a page. Both lists
 * start again from page 1 each time the screen comes back, so a redeem shows at once.
 */
public class WalletFragment extends Fragment {
    /**
     * Must match the number of items the answers put on a page. If they send fewer per page, every
     * page looks short and loading stops after page 1.
     */
    private static final int PAGE_SIZE = 30;

    TextView tvBalance;
    RecyclerView rvTransaction, rvRedeem;
    /**
     * Handed to the adapters when they are built. Every change to these lists here is followed by
     * a notify call on the matching adapter.
     */
    ArrayList<TransactionPojo.Data> transactionList = new ArrayList<>();
    ArrayList<RedeemPojo.Data> redeemList = new ArrayList<>();
    TransactionAdapter transactionAdapter;
    RedeemAdapter redeemAdapter;
    /**
     * The next page to request for each list. Both are set to 1 on every resume and advanced only
     * after a status "1" answer.
     */
    int transactionPage, redeemPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        tvBalance = view.findViewById(R.id.tv_balance);
        rvTransaction = view.findViewById(R.id.rv_transaction);
        rvRedeem = view.findViewById(R.id.rv_redeem);
        rvTransaction.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRedeem.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionAdapter = new TransactionAdapter(getActivity(), transactionList, rvTransaction);
        redeemAdapter = new RedeemAdapter(getActivity(), redeemList, rvRedeem);
        rvTransaction.setAdapter(transactionAdapter);
        rvRedeem.setAdapter(redeemAdapter);

        transactionAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The null entry stands for the loading row at the end. The matching answer
                // removes it through removeLoadMoreRow before adding items.
                transactionList.add(null);
                transactionAdapter.notifyItemInserted(transactionList.size() - 1);
                callTransactionApi();
            }
        });
        redeemAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoad() {
                redeemList.add(null);
                redeemAdapter.notifyItemInserted(redeemList.size() - 1);
                callRedeemHistoryApi();
            }
        });

        // The tabs only switch visibility. Both lists keep loading and holding data whichever one
        // is shown.
        view.findViewById(R.id.tab_transaction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvTransaction.setVisibility(View.VISIBLE);
                rvRedeem.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.tab_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvRedeem.setVisibility(View.VISIBLE);
                rvTransaction.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.btn_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the redeem screen pauses this fragment. Coming back runs onResume, which
                // reloads both lists from page 1.
                startActivity(new Intent(getActivity(), RedeemActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        transactionPage = 1;
        redeemPage = 1;
        // Clearing also drops any load-more row still present, and notifyDataSetChanged informs
        // the adapters before the new first pages arrive.
        transactionList.clear();
        redeemList.clear();
        transactionAdapter.notifyDataSetChanged();
        redeemAdapter.notifyDataSetChanged();
        callTransactionApi();
        callRedeemHistoryApi();
    }

    /**
     * Drops the load-more row that onLoad added, if any.
     */
    private void removeLoadMoreRow(ArrayList<?> list, RecyclerView.Adapter<?> adapter) {
        // Only a trailing null counts, so after a page-1 request nothing is removed. After
        // removal, list.size() equals the old last index. For example, with 31 entries and the
        // null at index 30, the list drops to 30 entries and position 30 is reported as removed.
        if (!list.isEmpty() && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
            adapter.notifyItemRemoved(list.size());
        }
    }

    private void callTransactionApi() {
        HashMap<String, String> map = new HashMap<>();
        // A fresh map per call carries only the page number, for example "1" right after a resume.
        map.put("page", String.valueOf(transactionPage));
        new AddShow().handleCall(getActivity(), 10004, map, new ErrorListner() {
            @Override
            public void onLoaded(String jsonData) {
                // The row is removed first, so new items are appended after the real ones and not
                // after the null.
                removeLoadMoreRow(transactionList, transactionAdapter);
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (json.getString("status").equals("1")) {
                        JSONObject data = json.getJSONObject("data");
                        // Every transaction page refreshes the balance, not only the first page.
                        tvBalance.setText(data.getString("balance"));
                        JSONArray array = data.getJSONArray("transactions");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            TransactionPojo.Data transaction = new TransactionPojo.Data();
                            transaction.title = item.getString("title");
                            transaction.amount = item.getString("amount");
                            transaction.date = item.getString("date");
                            transactionList.add(transaction);
                        }
                        // If a JSONException occurs part way through the loop, the items read so
                        // far stay in the list and the page does not advance. For example, page 1
                        // with 30 items moves the counter to 2 and calls setLoaded; page 2 with 12
                        // items moves it to 3 and does not.
                        transactionPage++;
                        // Only a full page may have more behind it; after a short one the
                        // adapter stays loading, so it asks for no more.
                        if (array.length() == PAGE_SIZE) {
                            transactionAdapter.setLoaded();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs on every onLoaded path, including a non-"1" status and a parse error, so
                // the adapter always learns of the removed row.
                transactionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {
                removeLoadMoreRow(transactionList, transactionAdapter);
                // A failure shows the message in a dialog, and the page counter stays as it was.
                CustomLoader.showErrorDialog(getActivity(), message);
            }
        });
    }

    private void callRedeemHistoryApi() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(redeemPage));
        new AddShow().handleCall(getActivity(), 10005, map, new ErrorListner() {
            @Override
            public void onLoaded(String jsonData) {
                removeLoadMoreRow(redeemList, redeemAdapter);
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (json.getString("status").equals("1")) {
                        JSONArray array = json.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            RedeemPojo.Data redeem = new RedeemPojo.Data();
                            redeem.amount = item.getString("amount");
                            redeem.number = item.getString("number");
                            // Method code "1" gets the first label. Any other value, including an
                            // unknown code, gets the second.
                            redeem.method = item.getString("method").equals("1") ? "UPI" : "Paytm";
                            redeem.status = item.getString("status");
                            redeem.date = item.getString("date");
                            redeemList.add(redeem);
                        }
                        redeemPage++;
                        // Only a full page may have more behind it; after a short one the
                        // adapter stays loading, so it asks for no more.
                        if (array.length() == PAGE_SIZE) {
                            redeemAdapter.setLoaded();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // As with transactions, the adapter is notified on every onLoaded path.
                redeemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {
                // Unlike the transaction call, a failure here shows no dialog; only the loading
                // row is dropped.
                removeLoadMoreRow(redeemList, redeemAdapter);
            }
        });
    }
}
