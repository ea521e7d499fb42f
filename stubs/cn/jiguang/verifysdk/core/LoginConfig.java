/* Stand-in for JVerification internals (cn.jiguang.verifysdk.core): the verify types an app key may use. */
package cn.jiguang.verifysdk.core;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LoginConfig {

    private final Set<String> types;

    public LoginConfig(String... types) {
        this.types = new HashSet<>(Arrays.asList(types));
    }

    public boolean supports(String type) {
        return types.contains(type);
    }
}
