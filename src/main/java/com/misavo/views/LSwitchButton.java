/*
 * SwitchButton subclass whose setChecked changes the state without notifying anyone. It keeps its
 * own copy of the listener and detaches it from the superclass. It clears the library's private
 * isEventBroadcast field by reflection and turns the effect off around the change, then reattaches
 * the listener.
 */
package com.misavo.views;

import android.content.Context;
import android.util.AttributeSet;

import com.suke.widget.SwitchButton;

import java.lang.reflect.Field;

public class LSwitchButton extends SwitchButton {

    public LSwitchButton(Context context) {
        super(context);
    }

    public LSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Copy of the listener, so setChecked can reattach it after detaching it from the superclass.
     */
    OnCheckedChangeListener lListenr;

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        lListenr=listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        try {
            // Does nothing when the state already matches. If the isEventBroadcast field cannot be
            // found or written, the exception is printed and super.setChecked is never reached.
            if(checked!=isChecked()){
                super.setOnCheckedChangeListener(null);
                Class<?> clazz = SwitchButton.class;
                Field field = clazz.getDeclaredField("isEventBroadcast");
                field.setAccessible(true);

                field.set(this, false);
                setEnableEffect(false);
                super.setChecked(checked);
                setEnableEffect(true);
                super.setOnCheckedChangeListener(lListenr);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
