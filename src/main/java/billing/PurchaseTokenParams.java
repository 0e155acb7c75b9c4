/*
 * Holds a purchase token that is set through a nested builder. build() copies the builder's token
 * into a new instance and rejects a missing token, and getToken() hands the stored value back.
 */
package billing;

/**
 * 通过购买产品的令牌进行配置
 */
public final class PurchaseTokenParams {
    private String token;

    PurchaseTokenParams(ConstructorMarker marker) {
    }

    public static Builder builder() {
        return new Builder(null);
    }

    /**
     * Writes the token into an instance. The builder calls it right after constructing the params
     * object.
     */
    static void assignToken(PurchaseTokenParams params, String token) {
        params.token = token;
    }


    public static final class Builder {
        private String token;

        Builder(BuilderMarker marker) {
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public PurchaseTokenParams build() {
            String token = this.token;
            // Only a null token is rejected, and it makes build() throw IllegalArgumentException
            // instead of returning params. The null check runs on a local copy of the field.
            if (token != null) {
                PurchaseTokenParams PurchaseTokenParams = new PurchaseTokenParams(null);
                PurchaseTokenParams.assignToken(PurchaseTokenParams, token);
                return PurchaseTokenParams;
            }
            throw new IllegalArgumentException("Purchase token must be set");
        }
    }

    /**
     * 方法名: getToken
     * 参数值: null
     * 返回值: Ljava/lang/String;
     * 方法说明: 获取token
     */
    public String getToken() {
        return token;
    }
}
