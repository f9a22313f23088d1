package com.norneVio.ADAgents;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * An agent's own record: the SharedPreferences file of the given name.
 */
public class ADAgentRecord {
    private final SharedPreferences mPrefs;

    public ADAgentRecord(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
