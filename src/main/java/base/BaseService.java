package base;

/** Base of the SDK's services. */
public abstract class BaseService {
}
