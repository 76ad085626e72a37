/*
 * Abstract token value with its expiry and creation times.
 */
package app.fid;

public abstract class TokenResult
{
    public abstract String getToken();

    public abstract long getExpirationTime();

    public abstract long getCreationTime();

    public abstract static class Builder { }
}
