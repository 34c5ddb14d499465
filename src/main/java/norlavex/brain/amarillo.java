/*
 * Declares amarillo in package norlavex.brain as a public class with no members.
 */
package norlavex.brain;

public class amarillo {
}
