/*
 * Checks the shipping-address screens: picking an address for an order, deleting with a confirm,
 * adding a new address with a check for empty fields, making one the default and editing it under
 * its id. list() answers the list path with a single address, a1, and opens the list with or
 * without order mode. In order mode a tapped row is posted on EventBus, and OrderScreen stands in
 * as the receiver that records it. Row lookups, toast checks and reading sent bodies go through
 * the Rows helper.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.AddressAddActivity;
import com.welretra.wuhan.jade.activity.AddressEditActivity;
import com.welretra.wuhan.jade.activity.AddressListActivity;
import com.welretra.wuhan.jade.dialog.AffirmDialog;
import com.welretra.wuhan.jade.network.bean.AddressListResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** 6.10 Shipping addresses: pick one for an order, delete, add, make default, edit. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * One default address, a1; the list joins its province, city and county with "-".
     */
    private static final String LIST = "{\"code\":\"200\",\"rows\":[{\"id\":\"a1\",\"isDefault\":\"1\","
            + "\"contactName\":\"王玉\",\"contactPhone\":\"13800000000\",\"province\":\"湖北省\",\"city\":\"武汉市\","
            + "\"county\":\"江汉区\",\"addressDetail\":\"解放大道1号\"}]}";
    private final ShopBackend server = TestServer.get();

    /** Stands where an order screen waits for the picked address. */
    public static class OrderScreen {
        AddressListResponse.RowsBean picked;

        /**
         * EventBus reaches the subscriber by reflection and needs the method to be public.
         */
        @Subscribe
        public void onAddress(AddressListResponse.RowsBean address) {
            picked = address;
        }
    }

    /**
     * The answer is set before the activity is built, so its first load already finds the row.
     */
    private AddressListActivity list(boolean isOrder) {
        server.answer("memAddress/list", LIST);
        return Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("isOrder", isOrder)).setup().get();
    }

    @Test
    public void orderPicksAnAddressFromTheListAndOneIsDeleted() {
        OrderScreen order = new OrderScreen();
        EventBus.getDefault().register(order);
        AddressListActivity addresses = list(true);
        RecyclerView rows = addresses.findViewById(R.id.base_recyclerView);
        // The rows load asynchronously, so the test waits until row 0 is bound.
        TestServer.waitFor(() -> Rows.row(rows, 0) != null);
        assertEquals("湖北省-武汉市-江汉区",
                ((TextView) Rows.row(rows, 0).findViewById(R.id.address_address_tv)).getText().toString());

        // The delete goes to a path ending in the row's id, here a1, and must use the DELETE
        // method.
        server.answer("memAddress/a1", "{\"code\":200,\"msg\":\"ok\"}");
        Rows.row(rows, 0).findViewById(R.id.address_del_img).performClick();
        // Deleting first asks for a confirm in an AffirmDialog; no request is expected before the
        // confirm.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AffirmDialog);
        ask.findViewById(R.id.affirm_affirm_tv).performClick();
        TestServer.waitFor(() -> server.lastRequest("memAddress/a1") != null);
        assertEquals("DELETE", server.lastRequest("memAddress/a1").getMethod());

        // Row 0 still carries a1 after the delete; in order mode the tap must post it and finish
        // the list.
        Rows.row(rows, 0).findViewById(R.id.item_address_layout).performClick();
        // Unregistered before the assertions, so a failed check does not leave the subscriber on
        // the shared bus for later tests.
        EventBus.getDefault().unregister(order);
        assertEquals("a1", order.picked.getId());
        assertTrue(addresses.isFinishing());
    }

    @Test
    public void newAddressNeedsEveryFieldAndIsSaved() throws Exception {
        // Counting the requests first lets the equality check prove that an empty form sent
        // nothing, and lets Rows.sent look only at requests made after this point.
        int since = server.requests().size();
        server.answer("member-api/memAddress", "{\"code\":\"200\",\"msg\":\"ok\"}");
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class,
                new Intent().putExtra("isOrder", true).putExtra("isAdd", true)).setup().get();
        add.findViewById(R.id.save_address_tv).performClick();
        TestServer.waitFor(() -> Rows.shows(add, "请输入收货人姓名"));
        assertEquals(since, server.requests().size());

        ((EditText) add.findViewById(R.id.address_name_et)).setText("李四");
        ((EditText) add.findViewById(R.id.address_phone_et)).setText("13900000000");
        ((EditText) add.findViewById(R.id.company_address_et)).setText("中山大道8号");
        add.findViewById(R.id.address_et).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The region picker has no ids to find, so the view tree is walked by position: the
        // content's first child, then its first child, then the third child of that, which is
        // clicked to accept the preselected region; a change to the picker's layout breaks this
        // path.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(2).performClick();
        assertEquals("湖北省-武汉市-江汉区", ((TextView) add.findViewById(R.id.address_et)).getText().toString());

        add.findViewById(R.id.save_address_tv).performClick();
        TestServer.waitFor(add::isFinishing);
        JSONObject sent = Rows.sent(server, "member-api/memAddress", since);
        assertEquals("李四", sent.getString("contactName"));
        assertEquals("13900000000", sent.getString("contactPhone"));
        assertEquals("江汉区", sent.getString("county"));
        assertEquals("中山大道8号", sent.getString("addressDetail"));
    }

    @Test
    public void addressIsMadeDefaultAndEditedUnderItsId() throws Exception {
        // Requests before this point are skipped when the edit's body is read at the end.
        int since = server.requests().size();
        server.answer("member-api/memAddress", "{\"code\":200,\"msg\":\"ok\"}");
        AddressListActivity addresses = list(false);
        RecyclerView rows = addresses.findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> Rows.row(rows, 0) != null);
        // Making a row the default goes to a path ending in its id.
        server.answer("memAddress/setDefault/a1", "{\"code\":\"200\",\"msg\":\"ok\"}");
        Rows.row(rows, 0).findViewById(R.id.cb_default).performClick();
        TestServer.waitFor(() -> server.lastRequest("memAddress/setDefault/a1") != null);

        Rows.row(rows, 0).findViewById(R.id.address_edit_img).performClick();
        // The edit icon starts the editor with the row's data, so the name field opens filled in.
        Intent edit = shadowOf(addresses).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), edit.getComponent().getClassName());

        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.address_name_et);
        assertEquals("王玉", name.getText().toString());
        name.setText("王玉玉");
        editor.findViewById(R.id.save_address_tv).performClick();
        TestServer.waitFor(editor::isFinishing);
        JSONObject sent = Rows.sent(server, "member-api/memAddress", since);
        // An edit is sent as PUT to the same path the add uses, with the id in the body and the
        // untouched fields, such as county, kept.
        assertEquals("PUT", server.lastRequest("member-api/memAddress").getMethod());
        assertEquals("a1", sent.getString("id"));
        assertEquals("王玉玉", sent.getString("contactName"));
        assertEquals("江汉区", sent.getString("county"));
    }
}
