package norlavex.brain;

/**
 * Declares scoresprev in package norlavex.brain as a public class with no members.
 */
public class scoresprev {
}
