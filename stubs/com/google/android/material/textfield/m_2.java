// Material's EditTextUtils (com.google.android.material.textfield, package-private) under R8's
// short name that decompiled code calls: whether the text can be edited.
package com.google.android.material.textfield;

import android.widget.EditText;

public final class m_2 {
    private m_2() {
    }

    public static boolean a(EditText editText) {
        return EditTextUtils.isEditable(editText);
    }
}
