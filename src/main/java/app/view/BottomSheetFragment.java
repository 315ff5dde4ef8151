/*
 * Shows a bottom sheet of actions and passes the user's choice to the host. The listener is set in
 * onAttach, which the fragment lifecycle runs before onCreateView, so the click handlers wired
 * there find it already set. onCreateView inflates the layout and gives each button a handler that
 * sends a key string such as "connect" or "share" to onOptionSelected. The host decides what each
 * key means; the sheet only reports the choice and closes.
 */
package app.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.R;

/**
 * Bottom sheet with six action buttons. Each button reports its fixed key string to the host
 * listener and then calls dismiss().
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Holds the attaching Context cast to the callback interface; the click handlers in
     * onCreateView call through it without a null check.
     */
    public BottomSheetListener listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement BottomSheetListener; a Context that does not causes the
            // ClassCastException handled below.
            listener = (BottomSheetListener) context;
        }
        catch (ClassCastException e) {
            Log.e("mytag",""+ e);
            // Logs the original error under the tag "mytag" and rethrows a new ClassCastException
            // that names the context, so attaching to a host without the interface crashes instead
            // of leaving listener null.
            throw new ClassCastException(context.toString() + "Please Implement Bottom Listener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view itself;
        // viewGroup only supplies the layout params.
        View viewone=  layoutInflater.inflate(R.layout.bottom_sheet_actions,
                viewGroup,false);

        viewone.findViewById(R.id.btn_connect)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called before dismiss(), so the host sees the choice first.
                        listener.onOptionSelected("connect");
                        dismiss();
                    }
                });
        // Follows the same pattern as the connect button: report the fixed key, then close the
        // sheet.
        viewone.findViewById(R.id.btn_securitycheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected("securitycheck");
                dismiss();
            }
        });
        viewone.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected("share");
                dismiss();
            }
        });
        viewone.findViewById(R.id.btn_speedtest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected("speedtest");
                dismiss();
            }
        });
        viewone.findViewById(R.id.btn_signal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected("signal");
                dismiss();
            }
        });
        viewone.findViewById(R.id.btn_updatepassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected("updatepassword");
                dismiss();
            }
        });
        return viewone;
    }

    /**
     * Callback the hosting Context must implement. text is always one of six fixed keys: connect,
     * securitycheck, share, speedtest, signal or updatepassword.
     */
    public interface BottomSheetListener{
        void onOptionSelected(String text);
    }
}
