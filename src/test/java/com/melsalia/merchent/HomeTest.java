/*
 * One Robolectric test signs in as shop1 and checks Home: the client name is shown, the grid has
 * six tiles, and tapping tile 3 starts NationalQRCodeActivity.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.nationalQRCode.NationalQRCodeActivity;
import com.solsaria.zain.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    @Test
    public void homeShowsSixTilesAndATapRunsItsAction() {
        HomeActivity home = signIn("shop1", "pass1234");
        assertEquals("shop1", ((TextView) home.findViewById(R.id.tv_ClientName)).getText().toString());
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Tile 3 starts the next screen at once, without a PIN dialog.
        tapItem(grid, 3);
        assertEquals(NationalQRCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
