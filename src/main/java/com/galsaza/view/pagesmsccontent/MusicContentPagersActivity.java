package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.galsaza.EarthQuake.R;
import com.galsaza.view.pagesmsccontent.amazon.AmazonMainFragment;

/**
 * The app's start: a pager of music-content pages. Page 0 lists the content services; the chosen
 * one is shown in vfrag, on page 1.
 */
public final class MusicContentPagersActivity extends Activity
        implements AdapterView.OnItemClickListener {

    private ViewFlipper pager = null;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        pager = (ViewFlipper) findViewById(R.id.vpager);
        ListView services = (ListView) findViewById(R.id.vlist);
        services.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new String[] {getString(R.string.amazon)}));
        services.setOnItemClickListener(this);
    }

    /**
     * The list holds one service, Amazon.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentNavigator.showFragment(this, R.id.vfrag, new AmazonMainFragment(), false);
        selectPage(1);
    }

    public final void selectPage(int page) {
        pager.setDisplayedChild(page);
    }
}
