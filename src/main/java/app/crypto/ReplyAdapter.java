package app.crypto;

import app.crypto.kt;

final class ReplyAdapter implements kt<Container.Kind> {
}
