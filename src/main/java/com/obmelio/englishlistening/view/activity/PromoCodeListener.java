/*
 * Checks a promotion code record read from the Firebase Realtime Database and applies it to
 * MainActivity. The record needs both "limit" and "activated" children. While activated is below
 * limit, ads are disabled in the account view and the preferences, the screen is refreshed, a
 * CounterTransactionHandler transaction runs on "activated" and the dialog closes. Any other
 * outcome leaves the dialog open with a reason shown in it.
 */
package com.obmelio.englishlistening.view.activity;

import com.obmelio.englishlistening.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.data.CounterTransactionHandler;

import com.afollestad.materialdialogs.MaterialDialog;

class PromoCodeListener implements ValueEventListener {
                        final MainActivity mainActivity;
                        final DatabaseReference reference;
                        final MaterialDialog dialog;

                        PromoCodeListener(MainActivity activity, DatabaseReference reference, MaterialDialog dialog) {
                            this.mainActivity = activity;
                            this.reference = reference;
                            this.dialog = dialog;
                        }

                        @Override
                        public void onDataChange(DataSnapshot snapshot) {

                            if (snapshot.exists()) {
                                if (snapshot.hasChild("limit") && snapshot.hasChild("activated")) {
                                    // Firebase returns whole numbers as Long, so these casts hold
                                    // for integer values.
                                    Long limit = (Long) snapshot.child("limit").getValue();
                                    Long activated = (Long) snapshot.child("activated").getValue();

                                    // Example: with limit 50, activated 49 grants the code, while
                                    // activated 50 shows the limit-reached message.
                                    if (activated < limit) {
                                        mainActivity.accountView.setAdFree(true);
                                        mainActivity.preferences.setAdsDisabled(true);

                                        mainActivity.showMessage(R.string.ads_disabled);
                                        mainActivity.refreshCurrentFragment();

                                        // The transaction works on the value stored in the
                                        // database, not the one read above.
                                        reference.child("activated").runTransaction(new CounterTransactionHandler(true));
                                        dialog.dismiss();
                                    }
                                    else {
                                        dialog.setContent(R.string.promotion_code_reach_limit);
                                    }
                                }
                                else {
                                    dialog.setContent(R.string.promotion_code_incorrect);
                                }
                            }
                            else {
                                dialog.setContent(R.string.promotion_code_incorrect);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            dialog.setContent(R.string.promotion_code_incorrect);
                        }
                    }
