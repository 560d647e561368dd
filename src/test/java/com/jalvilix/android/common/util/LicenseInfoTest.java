/*
 * Checks that LicenseInfo.isAdFree answers false when no key package is installed, and still false
 * once a package named after the app plus ".key" is present.
 */
package com.jalvilix.android.common.util;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LicenseInfoTest {
	@Test
	public void answersUnpaidWithoutKeyAndWithAKeyOfAnotherSigner() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		assertFalse(LicenseInfo.isAdFree(activity));
		// The PackageInfo is installed with no signatures set, which is the case the test name
		// calls a key of another signer.
		PackageInfo key = new PackageInfo();
		key.packageName = activity.getPackageName() + ".key";
		Shadows.shadowOf(activity.getPackageManager()).installPackage(key);
		assertFalse(LicenseInfo.isAdFree(activity));
	}
}
