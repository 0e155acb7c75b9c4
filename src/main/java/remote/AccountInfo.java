/*
 * Plain holder for an account's email and display name, with getters and setters that do no
 * checks; both fields are also visible to the whole package.
 */
package remote;

public class AccountInfo {
    String email;
    String displayName;

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
