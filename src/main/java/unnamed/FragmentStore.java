package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public final class FragmentStore {
    public ArrayList<Fragment> fragments;
    public KeyValueMap<String, LookupEntry> fragmentLookup;
    public KeyValueMap<String, Object> attributes;
    public Object primary;
    public Object secondary;
}
