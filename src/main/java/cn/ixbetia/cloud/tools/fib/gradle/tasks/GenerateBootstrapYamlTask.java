package cn.ixbetia.cloud.tools.fib.gradle.tasks;

import cn.ixbetia.cloud.tools.fib.gradle.DefaultFibTask;

import org.gradle.api.tasks.TaskAction;

public class GenerateBootstrapYamlTask extends DefaultFibTask {


    /**
     * Reads the extension and discards the result; no output is produced.
     */
    @TaskAction
    public void generateBootstrampYaml() {

        getFib();
    }

}
