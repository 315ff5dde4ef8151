/*
 * Shows scanned networks in a RecyclerView from parallel string lists that share one index per
 * row: SSID, BSSID, frequency, level, capabilities and timestamp. The row count comes from the
 * SSID list. The constructor opens the default Realm, and each bind runs SelectItemTransaction on
 * it before reading hasNote and note to fill the description. Row taps go through WifiViewHolder
 * to the OnItemClickListener with the adapter position, and taps on the dropdown area go to
 * ExpandClickListener.
 */
package app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.R;

import io.realm.Realm;

public class WifiListAdapter2 extends RecyclerView.Adapter {

    public ArrayList<String> levels;
    public ArrayList<String> ssids;
    public ArrayList<String> capabilities;
    public ArrayList<String> frequencies;
    public ArrayList<String> bssids;
    public ArrayList<String> timestamps;
    public List<ItemState> items;

    public Realm realm;

    public OnItemClickListener itemClickListener;

    public boolean hasNote;
    public String note;

    public int selectedPosition;

    public WifiListAdapter2(Context context, List<ItemState> items, ArrayList<String> SSIDs, ArrayList<String> capabilities, ArrayList<String> frequencies, ArrayList<String> BSSIDs, ArrayList<String> levels, ArrayList<String> timestamps, OnItemClickListener itemClickListener) {
        this.ssids = SSIDs;
        this.capabilities = capabilities;
        this.frequencies = frequencies;
        this.bssids = BSSIDs;
        this.levels = levels;
        this.timestamps = timestamps;
        this.items = items;
        this.itemClickListener = itemClickListener;
        Setup.prepare();
        // Realm.init must run before getDefaultInstance. Realm instances are confined to the
        // thread that opened them, so binds must happen on this same thread.
        Realm.init(context);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        return new WifiViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        WifiViewHolder holder = (WifiViewHolder) viewHolder;
        // executeTransaction runs synchronously, so whatever it leaves in hasNote and note is in
        // place for the lines below.
        realm.executeTransaction(new SelectItemTransaction(this, position));
        if (hasNote) {
            holder.descriptionView.setText(note);
        } else {
            holder.descriptionView.setText("empty!");
        }
        holder.ssidView.setText(ssids.get(position));
        holder.bssidView.setText(bssids.get(position));
        // Units are appended to the raw strings, so "2412" shows as 2412MHz.
        holder.frequencyView.setText(frequencies.get(position) + "MHz");
        holder.levelView.setText(levels.get(position) + "dBm");

        //Displaying last scan timestamp
        holder.timestampView.setText(timestamps.get(position));


        //Displaying capabilities
        holder.capabilitiesView.setText(capabilities.get(position));

        //Setting image based on signal strength
        int level = Integer.parseInt(levels.get(position));
        // The level string must be an integer, or parsing throws NumberFormatException.
        int levelInt = Integer.parseInt(String.valueOf(level));
        // Bands in dBm: -1 to -59 shows four bars, -60 to -69 three, and -70 to -79 two; 0,
        // positive values and -80 or below fall to one. For example, -65 fails the first test
        // because it is not above -60, then passes the second and shows three.
        if (levelInt < 0 && levelInt > -60) {
            holder.signalImage.setImageResource(R.drawable.four);
        } else if (levelInt < -59 && levelInt > -70) {
            holder.signalImage.setImageResource(R.drawable.three);
        } else if (levelInt < -69 && levelInt > -80) {
            holder.signalImage.setImageResource(R.drawable.two);
        } else {
            holder.signalImage.setImageResource(R.drawable.one);
        }
        // A new listener per bind captures this position and holder, so a recycled holder gets the
        // current row's values.
        holder.dropdownLayout.setOnClickListener(new ExpandClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // The count comes from ssids alone, so every other list needs at least this many entries,
        // or onBindViewHolder throws IndexOutOfBoundsException.
        return ssids.size();
    }

    public static class WifiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView ssidView;
        public TextView bssidView;
        public TextView frequencyView;
        public TextView levelView;
        public TextView capabilitiesView, timestampView;
        public LinearLayout dropdownLayout;
        public LinearLayout expandLayout;
        public ImageView signalImage;
        public OnItemClickListener itemListener;
        public TextView descriptionView;

        public WifiViewHolder(View v, OnItemClickListener itemClickListener) {
            super(v);
            LinearLayout parentLayout = v.findViewById(R.id.parent);
            expandLayout = v.findViewById(R.id.layoutExpand);
            signalImage = v.findViewById(R.id.imgvw);
            ssidView = v.findViewById(R.id.ssid);
            bssidView = v.findViewById(R.id.bssid);
            frequencyView = v.findViewById(R.id.frequency);
            levelView = v.findViewById(R.id.level);
            capabilitiesView = v.findViewById(R.id.capabilities);
            timestampView = v.findViewById(R.id.timestamp);
            descriptionView = v.findViewById(R.id.description);
            dropdownLayout = v.findViewById(R.id.dropdown);
            this.itemListener = itemClickListener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) during removal or before
            // layout, and that value is passed on unchanged. Any exception from the listener is
            // printed and swallowed instead of propagating.
            try {

                this.itemListener.onItemClick(getAdapterPosition());

            } catch (Exception i) {
                i.printStackTrace();
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

}
