// Part of the Google Sign-In stand-in (no class of this name in play-services-auth): the sign-in
// screen that GoogleSignInClient.getSignInIntent opens. It must be declared in the app's manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

/**
 * Asks for an e-mail address and a name and returns them as the signed-in account, unchecked.
 * Back or Cancel returns no account.
 */
public class SignInActivity extends Activity {

    static final String EXTRA_EMAIL = "signin.email";
    static final String EXTRA_PROFILE = "signin.profile";
    static final String EXTRA_SERVER_CLIENT_ID = "signin.serverClientId";
    static final String EXTRA_SIGNED_IN = "signin.signedIn";
    static final String EXTRA_ID_TOKEN = "signin.idToken";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private EditText emailField;
    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("Sign in with Google");
        title.setTextSize(20);
        form.addView(title);

        emailField = new EditText(this);
        emailField.setHint("E-mail address");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(emailField);

        nameField = new EditText(this);
        nameField.setHint("Name");
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        form.addView(nameField);

        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        buttons.addView(cancel);
        buttons.addView(signIn);
        form.addView(buttons);

        setContentView(form, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        if (email.indexOf('@') <= 0) {
            emailField.setError("Enter an e-mail address");
            return;
        }
        String name = nameField.getText().toString().trim();
        Intent request = getIntent();
        Intent result = new Intent().putExtra(EXTRA_SIGNED_IN, true);
        String serverClientId = request.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (serverClientId != null) {
            result.putExtra(EXTRA_ID_TOKEN, idToken(serverClientId,
                    request.getBooleanExtra(EXTRA_EMAIL, false) ? email : null,
                    request.getBooleanExtra(EXTRA_PROFILE, false) && !name.isEmpty() ? name : null,
                    email));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** An unsigned JWT; the user's id is the same for the same e-mail address. */
    private static String idToken(String audience, String email, String name, String account) {
        try {
            JSONObject payload = new JSONObject()
                    .put("aud", audience)
                    .put("sub", UUID.nameUUIDFromBytes(account.toLowerCase(Locale.ROOT).getBytes(UTF8)).toString());
            if (email != null) {
                payload.put("email", email);
            }
            if (name != null) {
                payload.put("name", name);
            }
            // The header says "alg":"none" and the third part is the literal word "unsigned", so
            // nothing can verify this token, unlike a Google ID token, which Google signs and
            // which also carries "iss", "iat" and "exp".
            return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(payload.toString()) + ".unsigned";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(UTF8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
