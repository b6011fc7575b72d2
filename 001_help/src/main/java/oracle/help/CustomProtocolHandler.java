package oracle.help;

/**
 * Marks a handler for links of a protocol of the application's own, as handed to
 * {@link WindowManager#registerCustomProtocolHandler}. The window managers of this package show
 * only the protocols the browser knows, so they declare nothing more of a handler.
 */
public interface CustomProtocolHandler
{
}
