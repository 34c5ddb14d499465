package norlavex.brain;

/**
 * Declares ganadores in package norlavex.brain as a public class with no members.
 */
public class ganadores {
}
