/*
 * Implements the user service with Firebase Auth, the Realtime Database and Storage. Every service
 * method returns an Observable built with Observable.create, so its work runs again for each
 * subscriber. Sign-up and the sign-in variants pass their auth task to one completion listener,
 * which maps the user, writes profile fields under the authors node and emits the result. Avatar
 * upload is a chain: decode and downscale the file, re-encode it as JPEG into a temp file, upload
 * it to Storage, look up its download URL and set it as the profile photo, with a separate
 * listener class at each asynchronous step.
 */
package app.data;

import app.mapper.UserMapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import errors.AuthException;
import errors.NoUserException;
import errors.OutOfMemoryException;

import app.model.SignUpResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import remote.UserService;

import util.FirebaseHelper;
import util.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Each Observable here hands its emitter to one helper. Auth results go through AuthResultListener, so
 * subscribers get a SignUpResult or an AuthException.
 */
public class FirebaseAuthRepository extends BaseApiClient implements UserService {
    /**
     * Maps a FirebaseUser to the SignUpResult emitted by getProfile and by every auth completion.
     */
    private UserMapper mapper;
    private FirebaseAuth firebaseAuth;

    public FirebaseAuthRepository(Context context, UserMapper mapper) {
        super(context);
        this.mapper = mapper;
        this.firebaseAuth = FirebaseAuth.getInstance();
    }

    @Override
    public Observable<SignUpResult> signUp(String email, String password) {
        return Observable.create(emitter -> createUserWithEmail(email, password, emitter));
    }

    @Override
    public Observable<SignUpResult> signIn(String email, String password) {
        // Unlike signInWithEmail, this builds an EmailAuthProvider credential and signs in through
        // signInWithCredential; both end in the same AuthResultListener.
        return Observable.create(emitter -> signInWithEmailCredential(email, password, emitter));
    }

    @Override
    public Observable<SignUpResult> signInWithFacebook(String token) {
        return Observable.create(emitter -> signInWithFacebookCredential(token, emitter));
    }

    @Override
    public Observable<SignUpResult> signInWithEmail(String email, String password) {
        return Observable.create(emitter -> signInWithEmail(email, password, emitter));
    }

    @Override
    public Observable<String> updateDisplayName(final String name) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Only the display name is set. The null photo URI leaves the photo untouched, and
                // the new name is emitted once the update succeeds.
                applyProfileChange(emitter, name, null);
            }
        });
    }

    @Override
    public Observable<SignUpResult> signInWithGoogle(String token) {
        return Observable.create(emitter -> signInWithGoogleCredential(token, emitter));
    }

    @Override
    public Observable<SignUpResult> getProfile() {
        return Observable.create(emitter -> fetchCurrentUser(emitter));
    }


    @Override
    public Observable<Boolean> setPremium(final boolean premium) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // The write to authors/<uid>/premium is started but not awaited, so the value is
                // emitted at once whatever the write's outcome. A signed-in user is required, as
                // the UID is read from the current user directly.
                com.google.firebase.database.DatabaseReference database = FirebaseHelper.getInstance().getReference();
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                database.child("authors").child(firebaseUser.getUid()).child("premium").setValue(premium);
                emitter.onNext(premium);
            }
        });
    }

    @Override
    public Observable<Boolean> signOut() {
        return Observable.create(emitter -> performSignOut(emitter));
    }

    @Override
    public Observable<String> uploadAvatar(String filePath) {
        return Observable.create(emitter -> uploadProfilePhotoFile(filePath, emitter));
    }


    /**
     * Works from the locally cached current user, without an auth task. It emits the mapped user,
     * or NoUserException when nobody is signed in.
     */
    private void fetchCurrentUser(ObservableEmitter emitter) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            emitter.onNext(mapper.map(currentUser));
        } else {
            emitter.onError(new NoUserException());
        }
    }

    private void signInWithEmail(String email, String password, ObservableEmitter emitter) {

        firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new AuthResultListener(emitter));

    }

    /**
     * The token is wrapped as a Facebook credential; the Google path below does the same with an
     * ID token and a null access token.
     */
    private void signInWithFacebookCredential(String token, ObservableEmitter emitter) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new AuthResultListener(emitter));

    }

    private void signInWithEmailCredential(String email, String password, ObservableEmitter emitter) {
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new AuthResultListener(emitter));

    }

    /**
     * Uses only the FirebaseAuth singleton, so it needs no instance. An exception from signOut
     * becomes AuthException; otherwise true is emitted.
     */
    private static void performSignOut(ObservableEmitter emitter) {
        try {
            FirebaseAuth.getInstance().signOut();
            emitter.onNext(true);
        } catch (Exception e) {
            emitter.onError(new AuthException());
        }

    }

    private void createUserWithEmail(String email, String password, ObservableEmitter emitter) {
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(new AuthResultListener(emitter));


    }

    private void signInWithGoogleCredential(String token, ObservableEmitter emitter) {
        AuthCredential credential = GoogleAuthProvider.getCredential(token, null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new AuthResultListener(emitter));
    }

    /**
     * Success continues in PhotoUploadSuccessListener and DownloadUrlSuccessListener and ends in
     * applyProfileChange. Any exception thrown in this block, such as from temp-file I/O, becomes
     * AuthException.
     */
    private void uploadProfilePhotoFile(String filepath, ObservableEmitter emitter) {

        try {
            StorageReference rootRef = FirebaseStorage.getInstance().getReferenceFromUrl("gs://your-project-id.appspot.com");

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // ARGB_8888 takes four bytes per pixel, so a 4000×3000 photo needs 48,000,000 bytes
            // once decoded; an OutOfMemoryError becomes OutOfMemoryException.
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(filepath, bitmapOptions);
            } catch (OutOfMemoryError e) {
                emitter.onError(new OutOfMemoryException());
            }

            // decodeFile yields null for a missing or undecodable file. After an OutOfMemoryError
            // the bitmap is also null, and because onError has already disposed the emitter, the
            // isDisposed check stops a second error from being sent.
            if (bitmap == null) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new AuthException());
                }
                return;
            }
            // resize the image
            if (bitmap.getWidth() > 1000) { // magic number
                final int width = 1000;
                // Keeps the aspect ratio: 4000×3000 becomes 1000 wide and 3000 * 1000 / 4000 = 750
                // high. Multiplying before dividing limits integer truncation to a single step.
                final int height = bitmap.getHeight() * width / bitmap.getWidth();
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }

            Uri file = Uri.fromFile(new File(filepath));
            // The object path is a/ plus the original file name, so uploading another file with
            // the same name replaces the earlier object.
            StorageReference photoReference = rootRef.child("a/" + file.getLastPathSegment());

            // save to temp file
            File tempFile = File.createTempFile(file.getLastPathSegment().split("\\.")[0], file.getLastPathSegment().split("\\.")[1]);
            // The temp file name comes from the first and second dot-separated parts of the
            // original name; e.g. photo.png gives prefix photo and suffix png. A name without a
            // dot throws on index 1, and the outer catch turns that into AuthException.
            FileOutputStream out = new FileOutputStream(tempFile);
            // Quality 100 is the top JPEG setting. The upload is JPEG whatever the source format,
            // though the stored name keeps the original extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();


            // The completion listener deletes the temp file after the upload, whether the upload
            // succeeded or failed.
            photoReference.putFile(Uri.fromFile(tempFile))
                    .addOnFailureListener(new PhotoUploadFailureListener(FirebaseAuthRepository.this, emitter))
                    .addOnSuccessListener(new PhotoUploadSuccessListener(FirebaseAuthRepository.this, photoReference, emitter))
                    .addOnCompleteListener(task -> tempFile.delete());
        } catch (Exception e) {
            emitter.onError(new AuthException());
        }
    }

    /**
     * Writes under authors/<uid> without awaiting the results: lastLogin in epoch milliseconds, an
     * anon flag when the email has both the prefix and the suffix tested below, photoUrl only when
     * present, and the name. The email must be non-null, as startsWith is called on it directly.
     */
    private void saveUserToDatabase(SignUpResult result) {
        com.google.firebase.database.DatabaseReference firebaseDatabase = FirebaseHelper.getInstance().getReference();
        firebaseDatabase.child("authors").child(result.getUid()).child("lastLogin").setValue(System.currentTimeMillis());
        if (result.getEmail().startsWith("anon") && result.getEmail().endsWith("users.example")) {
            firebaseDatabase.child("authors").child(result.getUid()).child("anon").setValue(true);
        }
        if (result.getPhotoUrl() != null) {
            firebaseDatabase.child("authors").child(result.getUid()).child("photoUrl").setValue(result.getPhotoUrl());
        }
        firebaseDatabase.child("authors").child(result.getUid()).child("name").setValue(result.getName());
    }

    private final class AuthResultListener implements OnCompleteListener<AuthResult> {
        private ObservableEmitter callback;

        public AuthResultListener(ObservableEmitter callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Task<AuthResult> task) {
            // The database writes are started before onNext, so they are already issued when a
            // subscriber reacts.
            if (task.isSuccessful()) {
                AuthResult result = task.getResult();
                SignUpResult signUpResult = mapper.map(result.getUser());
                saveUserToDatabase(signUpResult);
                callback.onNext(signUpResult);
            } else {

                // The Firebase error message, when there is one, is carried inside the
                // AuthException to the subscriber.
                String description = task.getException() != null ? task.getException().getMessage() : null;
                callback.onError(new AuthException(description));
            }
        }
    }

    /**
     * @param emitter
     * @param name     null if not updating
     * @param photoUri null if not updating
     */
    final void applyProfileChange(final ObservableEmitter<? super String> emitter, final String name, final Uri photoUri) {
        // Also reached from DownloadUrlSuccessListener with only a photo URI. A signed-in user is
        // required, since updateProfile is called on getCurrentUser() directly.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        UserProfileChangeRequest.Builder request = new UserProfileChangeRequest.Builder();

        if (name != null) {
            request.setDisplayName(name);
        }

        if (photoUri != null) {
            request.setPhotoUri(photoUri);
        }

        user.updateProfile(request.build()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Emits the name, then the photo URI string, each only if it was requested; with
                // both null, success emits nothing.
                if (task.isSuccessful()) {
                    if (name != null)
                        emitter.onNext(name);
                    if (photoUri != null)
                        emitter.onNext(photoUri.toString());

                } else {
                    Logger.logException(task.getException());
                    emitter.onError(new AuthException());
                }
            }
        });
    }

    /**
     * Builds the Graph API picture address for a user ID at the large size; no request is made.
     */
    public static String getFacebookPictureUrl(String facebookUserId) {
        return "http://graph.facebook.com/" + facebookUserId + "/picture?type=large";
    }

    /**
     * For example, a URL ending abc_normal.jpg becomes abc_400x400.jpg. replace changes every
     * occurrence and returns a URL without the marker unchanged.
     */
    public static String toLargeTwitterPhotoUrl(String originalUrl) {
        return originalUrl.replace("_normal", "_400x400");
    }
}
