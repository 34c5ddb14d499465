package norlavex.brain;

/**
 * Declares verde in package norlavex.brain as a public class with no members.
 */
public class verde {
}
