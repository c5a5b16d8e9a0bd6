/*
 * Holds env and packageType as plain strings defaulting to fat and jar. Input and Optional on the
 * getters make them task inputs that may be null.
 */
package cn.ixbetia.cloud.tools.fib.gradle.parameter;

import javax.annotation.Nullable;

import org.gradle.api.tasks.Input;
import org.gradle.api.tasks.Optional;

public class EnvironmentParameters {

    /**
     * The bootstrap task turns these strings into enum constants with valueOf, which is
     * case-sensitive, so K8S fails where k8s passes.
     */
    public enum PackageType {jar, k8s}

    public enum Env {fat, uat, prod}

    @Nullable
    private String env = "fat";

    @Nullable
    private String packageType = "jar";

    @Input
    @Optional
    @Nullable
    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    @Input
    @Optional
    @Nullable
    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
}
