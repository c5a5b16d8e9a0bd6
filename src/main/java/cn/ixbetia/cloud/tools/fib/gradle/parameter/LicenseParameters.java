/*
 * Holds the license key and code as optional string task inputs. Both start null and are
 * concatenated into the bootstrap YAML as they are, so an unset value is written as the text null.
 */
package cn.ixbetia.cloud.tools.fib.gradle.parameter;

import javax.annotation.Nullable;

import org.gradle.api.tasks.Input;
import org.gradle.api.tasks.Optional;

public class LicenseParameters {

    @Nullable
    private String key;

    @Nullable
    private String code;

    @Input
    @Optional
    @Nullable
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Input
    @Optional
    @Nullable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
