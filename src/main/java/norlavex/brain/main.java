/*
 * Runs the process-global setup of azul and then consulta_azul once per process, guarded by a
 * static flag. Any checked exception they throw is rethrown as a RuntimeException.
 */
package norlavex.brain;

public class main {
	private static boolean processGlobalsRun = false;

    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                azul._process_globals();
                consulta_azul._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
