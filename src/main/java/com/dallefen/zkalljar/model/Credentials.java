package com.dallefen.zkalljar.model;

/**
 * Credentials are held as plain strings in memory, and every accessor is private, so only this
 * class reads or writes them.
 */
public final class Credentials {
    private String username;
    /**
     * The password stays in an immutable String until the object is garbage collected; it cannot
     * be wiped in place.
     */
    private String password;
    private String token;
    private String email;

    /**
     * Constructs a new Credentials instance.
     * Private constructor that initializes all fields of the Credentials.
     *
     * @param username The username credential
     * @param password The password credential
     * @param token The authentication token
     * @param email The email address
     */
    private Credentials(String username, String password, String token, String email) {
        // Arguments are assigned without checks, so any field may be null or empty.
        this.username = username;
        this.password = password;
        this.token = token;
        this.email = email;
    }

    /**
     * Gets the username credential.
     * Returns the username field.
     *
     * @return The username string
     */
    private String getUsername() { return username; }
    /**
     * Sets the username credential.
     * Updates the username field.
     *
     * @param v The new username value
     */
    private void setUsername(String v) { this.username = v; }
    /**
     * Gets the password credential.
     * Returns the password field.
     *
     * @return The password string
     */
    private String getPassword() { return password; }
    /**
     * Sets the password credential.
     * Updates the password field.
     *
     * @param v The new password value
     */
    private void setPassword(String v) { this.password = v; }
    /**
     * Gets the authentication token.
     * Returns the token field.
     *
     * @return The token string
     */
    private String getToken() { return token; }
    /**
     * Sets the authentication token.
     * Updates the token field.
     *
     * @param v The new token value
     */
    private void setToken(String v) { this.token = v; }
    /**
     * Gets the email address.
     * Returns the email field.
     *
     * @return The email string
     */
    private String getEmail() { return email; }
    /**
     * Sets the email address.
     * Updates the email field.
     *
     * @param v The new email value
     */
    private void setEmail(String v) { this.email = v; }
}
