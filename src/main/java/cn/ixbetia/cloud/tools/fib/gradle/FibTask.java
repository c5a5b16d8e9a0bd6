/*
 * Contract for tasks that take the fib extension through a setter returning the task.
 */
package cn.ixbetia.cloud.tools.fib.gradle;

import org.gradle.api.Task;

public interface FibTask extends Task {

    Task setFibExtension(FibExtension fibExtension);
}
