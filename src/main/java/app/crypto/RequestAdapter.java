package app.crypto;

import app.crypto.kt;

final class RequestAdapter implements kt<Category> {
}
