package app.home.listener;

import java.util.ArrayList;
import java.util.List;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

import io.realm.Realm;

/**
 * Finds the stored password of the selected network: sets hasPassword, and selectedPassword when
 * one is found.
 */
public class SavedPasswordLoader implements Realm.Transaction {

    @Override
    public void execute(Realm realm) {
        List<String> passwords = new ArrayList<>();
        new LoadSavedPasswordsTransaction(fragment, passwords).execute(realm);
        if (fragment.hasPassword) {
            fragment.selectedPassword = passwords.get(passwords.size() - 1);
        }
    }

    public final HomeFragment fragment;

    public SavedPasswordLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
