/*
 * Declares consulta in package norlavex.brain as a public class with no members.
 */
package norlavex.brain;

public class consulta {
}
