package com.orange.dictapicto.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.orange.dictapicto.R;
import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.utils.FontCache;

import java.lang.reflect.Field;

/**
 * Base activity that sets up toolbar fonts, runtime permission requests routed to a single
 * listener, and toggling of the progress bar.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Only one listener is held at a time, and a new request replaces it even if an earlier
     * request has not answered yet.
     */
    private RequestAcceptListener requestAcceptListener;

    public interface RequestAcceptListener {
        public void onRequestAccepted(boolean accepted);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setToolbarCustomTitle(Toolbar toolbar, String title)
    {
        toolbar.setTitle(title);
        try
        {
            // The toolbar's private title TextView is reached through reflection; if the field is
            // missing, the exception is swallowed and the title simply keeps its default font.
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView barTitleView = (TextView) titleField.get(toolbar);
            barTitleView.setTypeface(FontCache.get("fonts/JosefinSans-SemiBold.ttf", getApplicationContext()));
        }
        catch (NoSuchFieldException | IllegalAccessException e) {}
    }

    /*
    Checks if permission has been set and launches the request permission otherwise
    In case request has been previously rejected, display a reason
     */
    public void requestPermission(String permission, int requestValue, int reasonStringResources, RequestAcceptListener listener) {

        // The listener must be non-null, because it is called directly below and is not checked
        // there.
        requestAcceptListener = listener;

        // Check SDK for API level > 22
        if (android.os.Build.VERSION.SDK_INT >= 23
            && ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            // Permission denied, display a reason why and skip the request
            if (this.shouldShowRequestPermissionRationale(permission)) {
                showPermissionDenied(getResources().getString(reasonStringResources));
                // When a rationale is due, the request is not repeated; the caller is told the
                // permission was refused, and the snackbar offers a way to the app settings.
                requestAcceptListener.onRequestAccepted(false);
            } else {
                // Permission is not denied yet, ask for it
                requestPermissions(new String[] {permission}, requestValue);
            }
        }
        else
        {
            // Permission granted
            requestAcceptListener.onRequestAccepted(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results are only forwarded for the storage and camera request codes, so any other
        // requestValue passed to requestPermission never calls back the listener.
        switch (requestCode) {
            case AppConstants.MY_PERMISSIONS_REQUEST_STORAGE:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if(requestAcceptListener != null) {
                        requestAcceptListener.onRequestAccepted(true);
                    }

                } else {
                    if(requestAcceptListener != null) {
                        requestAcceptListener.onRequestAccepted(false);
                    }
                }
                return;
            }

            case AppConstants.MY_PERMISSIONS_CAMERA:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if(requestAcceptListener != null) {
                        requestAcceptListener.onRequestAccepted(true);
                    }

                } else {
                    if(requestAcceptListener != null) {
                        requestAcceptListener.onRequestAccepted(false);
                    }
                }
                return;
            }
        }
    }

    public void showPermissionDenied(String reason)
    {
        // The layout must contain a view with id main, which the snackbar anchors to.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.main), reason,
                Snackbar.LENGTH_LONG);

        snackbar.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // This opens this app's own details page in system settings, where the user can
                // grant the permission by hand.
                Uri uri = Uri.fromParts("package",getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        snackbar.show();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showProgress(final boolean show) {

        final View progressBar = findViewById(R.id.progressBar);

        if (progressBar == null)
            return;

        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set both before and after the fade, so the view shows up straight away
            // when fading in and is hidden once it reaches alpha 0 when fading out.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                    progressBar.requestFocus();
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.requestFocus();
        }
    }
}
