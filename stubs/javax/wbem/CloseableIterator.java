// Stand-in for the JSR-48 API (javax.wbem.CloseableIterator): an iterator over a result that must be closed.
package javax.wbem;

import java.util.Iterator;

public interface CloseableIterator<E> extends Iterator<E>
{
	void close();
}
