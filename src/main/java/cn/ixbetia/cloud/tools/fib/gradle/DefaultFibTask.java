/*
 * Base task class that files itself under the plugin's task group and holds the extension passed
 * to its fluent setter.
 */
package cn.ixbetia.cloud.tools.fib.gradle;

import javax.annotation.Nullable;

import org.gradle.api.DefaultTask;
import org.gradle.api.tasks.Nested;

public class DefaultFibTask extends DefaultTask implements FibTask {

    private FibExtension fibExtension;

    public DefaultFibTask() {
        this.setGroup(FibPlugin.TASK_GROUP_NAME);
    }

    @Override
    public DefaultFibTask setFibExtension(FibExtension fibExtension) {
        this.fibExtension = fibExtension;
        return this;
    }

    /**
     * Nested makes Gradle read the extension's annotated properties as task inputs, and Nullable
     * allows a task with no extension set.
     */
    @Nullable
    @Nested
    public FibExtension getFib() {
        return fibExtension;
    }


}
