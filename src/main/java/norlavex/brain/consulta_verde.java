package norlavex.brain;

/**
 * Declares consulta_verde in package norlavex.brain as a public class with no members.
 */
public class consulta_verde {
}
