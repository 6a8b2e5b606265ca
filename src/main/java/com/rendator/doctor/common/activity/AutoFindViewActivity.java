/*
 * Abstract activity that first registers itself with ActivityFinishUtil. When isAutoFindView
 * returns true, it fills every ViewId-annotated field with the view of that id. It then runs the
 * normal onCreate chain and finally hands off to the subclass's initAfterCreate.
 */
package com.rendator.doctor.common.activity;

import android.os.Bundle;

import com.rendator.doctor.common.util.ActivityFinishUtil;

import java.lang.reflect.Field;

public abstract class AutoFindViewActivity extends CustomActionBarActivity {

	protected void onCreate(Bundle savedInstanceState) {
		ActivityFinishUtil.getInstance().addActivity(this);
		if (isAutoFindView()) {
			findAnnotatedViews();
		}
		super.onCreate(savedInstanceState);
		initAfterCreate(savedInstanceState);
	}

	private void findAnnotatedViews() {
		// Only fields declared directly on the runtime class are scanned, not inherited ones.
		for (Field field : getClass().getDeclaredFields()) {
			boolean accessible = field.isAccessible();
			field.setAccessible(true);
			ViewId annotation = field.getAnnotation(ViewId.class);
			if (annotation != null) {
				try {
					// A lookup that throws is printed and skipped, leaving that field unchanged.
					// Each field's original accessibility is restored afterwards.
					field.set(this, findViewById(annotation.value()));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			field.setAccessible(accessible);
		}
	}

	protected abstract boolean isAutoFindView();

	protected abstract void initAfterCreate(Bundle savedInstanceState);

}
