/*
 * Drives the list screen opened from the home menu's Wi-Fi list entry, and its row actions, under
 * Robolectric. Each test calls open() to get a one-network list, then option() to tap that row and
 * a button of the bottom sheet it raises, and answer() to fill whatever password prompt the button
 * produced. Saved passwords last for the whole test, so results depend on the order in which
 * prompts are answered.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.view.BottomSheetFragment;
import app.view.LoadSavedNetworksTransaction;

/** The legacy scan screen: a tapped row's options. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity open() {
        return open(null);
    }

    /**
     * Every screen opened here lists one WPA2 network, Home at level -55, which later asserts on
     * "Home" and "-55" rely on. The intent may be null, as open() passes.
     */
    static MainActivity open(Intent intent) {
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -55));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The list fills after setup returns, so this waits for the adapter and a laid-out row;
        // without it option() would get no view holder for position 0.
        waitFor(() -> activity.networkAdapter != null && activity.networkList.getChildCount() > 0);
        return activity;
    }

    static void option(MainActivity activity, int button) {
        activity.networkList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the row click's posted work run so the "actionbottom" sheet is attached before the
        // lookup; the idle after the button does the same for its prompt, toast or started
        // activity.
        idleFor(1);
        BottomSheetFragment sheet = (BottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("actionbottom");
        sheet.getDialog().findViewById(button).performClick();
        idleFor(1);
    }

    /** Types into a shown password prompt and presses OK. */
    static void answer(Dialog prompt, String password) {
        // The shadow returns the prompt's content view, which is the password field itself.
        AlertDialog dialog = (AlertDialog) prompt;
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(1);
    }

    @Test
    public void connectAsksForAPasswordOnceThenUsesTheStoredOne() {
        shadowOf(openHome().requireActivity()).clickMenuItem(MainHomeActivity.MENU_WIFI_LIST);
        // The menu entry starts an activity, so its intent is reused to open the list as the menu
        // would.
        Intent wifiList = nextStarted();
        assertEquals(MainActivity.class.getName(), wifiList.getComponent().getClassName());
        MainActivity activity = open(wifiList);
        option(activity, R.id.btn_connect);
        Dialog first = ShadowDialog.getLatestDialog();
        // Both prompts are raised before either is answered, so the second one also finds no saved
        // password.
        option(activity, R.id.btn_connect);
        Dialog second = ShadowDialog.getLatestDialog();
        answer(first, "secret");
        assertEquals("Connecting...", ShadowToast.getTextOfLatestToast());
        assertEquals("\"secret\"", RowActionsTest.configured("Home").preSharedKey);
        answer(second, "other");
        // The second answer still gives Wi-Fi its key, but the store keeps "secret", as the
        // reconnect below shows.
        assertEquals("Already Exits!", ShadowToast.getTextOfLatestToast());
        assertEquals("\"other\"", RowActionsTest.configured("Home").preSharedKey);
        wifi().removeNetwork(RowActionsTest.configured("Home").networkId);
        // With the configuration removed, connect uses the saved password without asking: the
        // latest dialog is still the action sheet, and Home is set up again with "secret".
        option(activity, R.id.btn_connect);
        assertEquals(BottomSheetDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertEquals("\"secret\"", RowActionsTest.configured("Home").preSharedKey);
        assertEquals("Connecting...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsShowTheScanTime() {
        // The expected text has unpadded hours and minutes but two-digit seconds.
        assertEquals("1:2:05", open().networkAdapter.timestamps.get(0));
    }

    @Test
    public void signalOpensTheSignalTestWithTheLevel() {
        MainActivity activity = open();
        option(activity, R.id.btn_signal);
        Intent started = nextStarted();
        assertEquals(SignalTest.class.getName(), started.getComponent().getClassName());
        assertEquals("-55", started.getStringExtra("level"));
    }

    @Test
    public void speedTestOpensTheSpeedTestForThatNetwork() {
        MainActivity activity = open();
        option(activity, R.id.btn_speedtest);
        Intent started = nextStarted();
        assertEquals(SpeedTestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", started.getStringExtra("ssid"));
    }

    @Test
    public void shareSendsTheStoredPasswordsOrSaysThereAreNone() {
        MainActivity activity = open();
        option(activity, R.id.btn_share);
        assertEquals("Password does not Exist!", ShadowToast.getTextOfLatestToast());
        option(activity, R.id.btn_connect);
        answer(ShadowDialog.getLatestDialog(), "secret");
        option(activity, R.id.btn_share);
        // Share starts a chooser, and the text sits in the intent wrapped under EXTRA_INTENT.
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // Saved passwords are printed in list form, in brackets.
        assertEquals("SSID: Home Passwords: [secret]", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updatePasswordStoresTheTypedPassword() {
        MainActivity activity = open();
        option(activity, R.id.btn_connect);
        answer(ShadowDialog.getLatestDialog(), "stale");
        option(activity, R.id.btn_updatepassword);
        answer(ShadowDialog.getLatestDialog(), "fresh");
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        // Reloads saved entries so the activity's password field shows what the store holds after
        // the update.
        activity.passwordStore.executeTransaction(new LoadSavedNetworksTransaction(activity));
        assertEquals("fresh", activity.password);
        option(activity, R.id.btn_connect);
        assertEquals("\"fresh\"", RowActionsTest.configured("Home").preSharedKey);
    }

    @Test
    public void securityCheckDoesNothingHere() {
        MainActivity activity = open();
        int toasts = ShadowToast.shownToastCount();
        int dialogs = ShadowDialog.getShownDialogs().size();
        option(activity, R.id.btn_securitycheck);
        assertNull(nextStarted());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The one new dialog is the sheet raised by the row tap; the button adds no prompt, toast
        // or started activity.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }
}
