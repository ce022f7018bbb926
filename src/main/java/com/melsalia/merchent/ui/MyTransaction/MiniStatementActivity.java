/*
 * Shows mini statement transactions grouped under date headers. The intent extra "ResponseModel"
 * holds a JSON array that MiniStatementModel parses. Each statement goes into listItems, with a
 * header placed before it whenever its day text differs from the previous statement's. listItems
 * is the same list the adapter holds, so the RecyclerView must be set up first, and loadStatements
 * ends with a notify call.
 */
package com.melsalia.merchent.ui.MyTransaction;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaria.zain.merchant.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ContainerHelper;
import unnamed.DialogUtils;
import unnamed.TextModel;
import unnamed.ToolbarHelper;

public class MiniStatementActivity extends AppCompatActivity {


    MiniStatementAdapter adapter;

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.container)
    LinearLayout activityContainer;

    LinearLayoutManager layoutManager;

    /**
     * Holds TextModel headers and MiniStatementModel rows in display order; the adapter picks the
     * row type by the item's class.
     */
    ArrayList<Object> listItems = new ArrayList<>();
    ArrayList<MiniStatementModel> statements = new ArrayList<>();

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MiniStatementAdapter(listItems, this);
        mRecyclerView.setAdapter(adapter);
    }


    private void loadStatements() {
        if (getIntent() != null) {
            statements = MiniStatementModel.parseStatements(
                    getIntent().getStringExtra("ResponseModel"));

            if (statements.size() != 0) {
                for (int i = 0; i < statements.size(); i++) {
                    final TextModel headerTitle = new TextModel();
                    // Header text is a full month name, a two-digit day and the year; the
                    // statement's date string is read by Date's string constructor.
                    final String formattedDate = new SimpleDateFormat("MMMM dd, yyyy")
                            .format(new Date(statements.get(i).getDate()));
                    headerTitle.setText(formattedDate);

                    // A date header goes before the first item and wherever the day changes
                    try {
                        String[] currentTitle = statements.get(i).getDate().split(",");
                        // For i = 0 this reads index -1, which throws, so the catch below adds the
                        // first header. For i > 0 a header is added only when the text before the
                        // first comma differs, ignoring case.
                        String[] previousTitle = statements.get(i - 1).getDate().split(",");

                        if (!currentTitle[0].equalsIgnoreCase(previousTitle[0])) {
                            listItems.add(headerTitle);
                        }
                    } catch (Exception e) {
                        listItems.add(headerTitle);
                    }

                    listItems.add(statements.get(i));
                }

                // A single notify after all additions, since rows are added straight to the list
                // the adapter shows.
                adapter.notifyDataSetChanged();
            } else {
                // An empty result shows a notification dialog with the no-transaction message
                // instead of an empty list.
                DialogUtils.showDialog(this, getResources().getString(R.string.notification),
                        getResources().getString(R.string.err_no_mini_trnx), new DialogUtils.FinishActivityListener(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_statement);

        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, activityContainer);
        new ToolbarHelper().setupToolbar(this, toolbar);

        setupRecyclerView();
        loadStatements();
    }
}
