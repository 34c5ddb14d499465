package norlavex.brain;

/**
 * Declares notificaciones in package norlavex.brain as a public class with no members.
 */
public class notificaciones {
}
